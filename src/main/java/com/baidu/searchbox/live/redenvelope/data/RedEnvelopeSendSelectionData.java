/*
 * Represents one selectable option, a name with an integer value and an input flag, parsed from
 * JSON and compared by those three fields.
 */
package com.baidu.searchbox.live.redenvelope.data;

import java.util.Objects;

import org.json.JSONObject;

public class RedEnvelopeSendSelectionData {

    public String name;

    public int value;

    public boolean hasInput;

    /**
     * Returns null for null json; hasInput is true only when have_input equals exactly 1.
     */
    public static RedEnvelopeSendSelectionData parseJson(final JSONObject json) {
        if (json == null) {
            return null;
        }
        RedEnvelopeSendSelectionData red = new RedEnvelopeSendSelectionData();
        red.name = json.optString("name");
        red.value = json.optInt("value");
        red.hasInput = json.optInt("have_input") == 1;
        return red;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {return false;}
        if (this == obj) {return true;}
        if (obj instanceof RedEnvelopeSendSelectionData) {
            RedEnvelopeSendSelectionData compareObj = (RedEnvelopeSendSelectionData) obj;
            // A null name never matches another instance, even one whose name is also null; in
            // that case only the same instance counts as equal.
            return name != null && compareObj.name != null && name.equals(compareObj.name) && value == compareObj .value && hasInput == compareObj.hasInput;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, value, hasInput);
    }
}
