/*
 * Holds only a medal id; getMedalDetail supplies the rest.
 */
package common.bean

import java.io.Serializable

data class MedalInfo(var id: Int) : Serializable
