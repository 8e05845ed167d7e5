/*
 * Combines the top-level statistics ids with one nested StatisticsActionData into the upload
 * payload and carries both across Android parcels. buildShareStatisticsParams returns a string of
 * the form {"data": {appid, dataid, cateid, actionid, actiontype, actiondata}}, where actiondata
 * comes from StatisticsActionData.buildActionDataJSON. The action data is created with the bean
 * and has no public setter, so callers fill it by getting it with getActionData and changing it in
 * place. The common-parameter flag is parceled but not part of the JSON and is left for the caller
 * to read.
 */
package common.share.social.statistics;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Share Statistics纯java对象类，组合构建统计参数
 */
public class StatisticsBean implements Parcelable {

    private String mAppId = "";
    /**appid**/
    public String getAppId() {
        return mAppId;
    }

    public void setAppId(String appId) {
        this.mAppId = appId;
    }

    private String mDataId = "1";
    /**表id**/
    public String getDataId() {
        return mDataId;
    }

    public void setDataId(String dataId) {
        this.mDataId = dataId;
    }

    private String mCateId = "";
    /**类别id**/
    public String getCateId() {
        return mCateId;
    }

    public void setCateId(String cateId) {
        this.mCateId = cateId;
    }

    private String mActionId = "";
    /**行为事件细类**/
    public String getActionId() {
        return mActionId;
    }

    public void setActionId(String actionId) {
        this.mActionId = actionId;
    }

    private String mActionType = "1";
    /**行为事件类型**/
    public String getActionType() {
        return mActionType;
    }

    public void setActionType(String actionType) {
        this.mActionType = actionType;
    }

    /**
     * Created with the bean so a fresh bean has action data ready to fill; only the parcel reader
     * replaces this instance.
     */
    private StatisticsActionData mActionData = new StatisticsActionData();
    /**行为分类数据**/
    public StatisticsActionData getActionData() {
        return mActionData;
    }

    private void setActionData(StatisticsActionData actionData) {
        this.mActionData = actionData;
    }

    private boolean mWithPublicParams = false;
    /**是否携带公参参数**/
    public void setWithCommonParam(boolean withPublicParams) {
    	this.mWithPublicParams = withPublicParams;
    }
    /**是否携带公参参数**/
    public boolean withCommonParam() {
    	return mWithPublicParams;
    }

    /**
     * 分享统计参数拼装
     * @return 需要上传的统计数据的json对象
     */
    public String buildShareStatisticsParams() {
        // If a put throws, the exception is only logged and the partial object is returned; since
        // data receives action last, a failure gives the string "{}".
        JSONObject data = new JSONObject();
        JSONObject action = new JSONObject();

        try {
            action.put("appid", getAppId());
            action.put("dataid", getDataId());
            action.put("cateid", getCateId());
            action.put("actionid", getActionId());
            action.put("actiontype", getActionType());
            action.put("actiondata", getActionData().buildActionDataJSON());

            data.put("data", action);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return data.toString();
    }

    /* (non-Javadoc)
	 * @see android.os.Parcelable#describeContents()
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/* (non-Javadoc)
	 * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Same order as readFromParcel: five strings, then the nested action data, then the flag
		// int.
		dest.writeString(mAppId);
		dest.writeString(mDataId);
		dest.writeString(mCateId);
		dest.writeString(mActionId);
		dest.writeString(mActionType);
		// writeParcelable records the class name ahead of the action data's own fields, which lets
		// readParcelable recreate the object with the class loader given when reading.
		dest.writeParcelable(mActionData, 0);
		dest.writeInt(mWithPublicParams ? 1 : 0);
	}

	public static final Parcelable.Creator<StatisticsBean> CREATOR = new Parcelable.Creator() {
		public StatisticsBean createFromParcel(Parcel source) {
			return readFromParcel(source);
		}
		public StatisticsBean[] newArray(int size) {
			return createArray(size);
		}
		public StatisticsBean readFromParcel(Parcel in) {
			String $AppId = in.readString();
			String $DateId = in.readString();
			String $CateId = in.readString();
			String $ActionId = in.readString();
			String $ActionType = in.readString();
			// The class loader of StatisticsActionData is passed so the stored class name can be
			// resolved while unmarshalling.
			StatisticsActionData $ActionData=(StatisticsActionData) in.readParcelable(StatisticsActionData.class.getClassLoader());
			boolean $WithPublicParams = in.readInt() != 0;
			StatisticsBean obj = new StatisticsBean();
			obj.setAppId($AppId);
			obj.setDataId($DateId);
			obj.setCateId($CateId);
			obj.setActionId($ActionId);
			obj.setActionType($ActionType);
			obj.setActionData($ActionData);
			obj.setWithCommonParam($WithPublicParams);
			return obj;
		}

		public StatisticsBean[] createArray(int size) {
			return new StatisticsBean[size];
		}
	
	};
}
