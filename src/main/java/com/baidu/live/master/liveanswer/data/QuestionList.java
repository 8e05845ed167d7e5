/*
 * Builds a flat adapter list from a JSON object with three question arrays. The groups come in the
 * order answering, waiting and answered, and each group is led by a QuestionTitle with its count.
 * Each item gets its status from the array it came from. questionCount sums the lengths of all
 * three arrays. For example, answering 2, un_answered 3 and answered 0 give title, 2 items, title,
 * 3 items, with questionCount 5 and hasAnsweringQ true.
 */
package com.baidu.live.master.liveanswer.data;

import com.baidu.live.master.adp.widget.listview.IAdapterData;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;
import com.baidu.live.sdk.resources.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class QuestionList {

    /**
     * parseJson appends and never clears, so a second call on the same object adds to this list
     * and to questionCount.
     */
    public List<IAdapterData> dataList = new ArrayList<>();
    public int questionCount;
    public boolean hasAnsweringQ;

    public void parseJson(JSONObject object){
        if(null == object){
            return;
        }

        JSONArray answeringList = object.optJSONArray("answering_list");
        JSONArray unAnsweredList =  object.optJSONArray("un_answered_list");
        JSONArray answeredList =  object.optJSONArray("answered_list");

        // When all three arrays are missing or empty, nothing is added and the counts stay 0.
        boolean hasData = (
                (null != answeringList && answeringList.length() > 0)
                ||(null != unAnsweredList && unAnsweredList.length() > 0)
                ||(null != answeredList && answeredList.length() > 0)
        );

        if(!hasData){
            return;
        }


        QuestionTitle title1 = new QuestionTitle();
        title1.title = TbadkCoreApplication.getInst().getResources().getString(R.string.bjh_answering_tip);
        // The count is the raw array length, so entries that are not objects are counted but
        // produce no item.
        title1.count = null == answeringList ? 0 : answeringList.length();
        //添加数据
        if(title1.count > 0){

            dataList.add(title1);
        }

        if(null != answeringList && answeringList.length() > 0){

            int len = answeringList.length();
            for(int i=0;i<len;i++){
                JSONObject jo = answeringList.optJSONObject(i);
                if(null != jo){
                    QuestionItem qi = new QuestionItem();
                    qi.parseJson(jo);
                    // Set after parseJson because an item's status is decided by which array it
                    // sits in.
                    qi.status = QuestionItem.STATUS_ANSWERING;
                    //添加数据
                    dataList.add(qi);
                }
            }

            questionCount+=len;

            // This line is reached only with a non-empty answering array, so it sets true; the
            // flag stays false when that array is missing or empty.
            hasAnsweringQ = questionCount > 0;
        }

        QuestionTitle title2 = new QuestionTitle();
        title2.title = TbadkCoreApplication.getInst().getResources().getString(R.string.bjh_waiting_answer_tip);
        title2.count = null == unAnsweredList ? 0 : unAnsweredList.length();
        if(title2.count > 0){

            dataList.add(title2);
        }

        if(null != unAnsweredList && unAnsweredList.length() > 0){

            int len = unAnsweredList.length();
            for(int i=0;i<len;i++){
                JSONObject jo = unAnsweredList.optJSONObject(i);
                if(null != jo){
                    QuestionItem qi = new QuestionItem();
                    qi.parseJson(jo);
                    qi.status = QuestionItem.STATUS_WAITING_ANSWER;

                    //添加数据
                    dataList.add(qi);
                }
            }
            // Added after hasAnsweringQ is set, so waiting questions never affect that flag.
            questionCount+=len;

        }

        QuestionTitle title3 = new QuestionTitle();
        title3.title = TbadkCoreApplication.getInst().getResources().getString(R.string.bjh_answered_tip);

        title3.count = null == answeredList ? 0 : answeredList.length();
        if(title3.count > 0){

            dataList.add(title3);
        }

        if(null != answeredList && answeredList.length() > 0){

            int len = answeredList.length();
            for(int i=0;i<len;i++){
                JSONObject jo = answeredList.optJSONObject(i);
                if(null != jo){
                    QuestionItem qi = new QuestionItem();
                    qi.parseJson(jo);
                    qi.status = QuestionItem.STATUS_ANSWERED;
                    //添加数据
                    dataList.add(qi);
                }
            }
            questionCount+=len;

        }
    }
}
