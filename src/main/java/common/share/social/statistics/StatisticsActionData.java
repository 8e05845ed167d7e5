/*
 * Holds the fields of one share-statistics action as strings with defaults, turns them into JSON
 * for upload and copies them across Android parcels. buildActionDataJSON maps the fields to the
 * upload keys, and buildShortLinkJSON wraps the short-link fields in a data object. writeToParcel
 * and the CREATOR's readFromParcel must keep the same field order, because a Parcel is read back
 * purely by position. The client cuid and the encoded URL travel through the parcel but are not
 * written to either JSON object.
 */
package common.share.social.statistics;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统计参数中的action data对象，用于设置或者存储一个完整的action data集合
 * （纯java对象，对应一个统计action data，便于程序中参数传递）
 *
 */
public final class StatisticsActionData implements Parcelable {

    /**
     * Each field keeps its initial value until its setter runs; for example, a fresh object
     * reports source "other", panel "0", content type "url", SDK "4.0" and system platform
     * "android".
     */
    private String mShareSource = "other";
    /**分享来源**/
    public String getShareSource() {
        return mShareSource;
    }

    public void setShareSource(String shareSource) {
        this.mShareSource = shareSource;
    }

    private String mSharePanel = "0";
    /**分享面板布局**/
    public String getSharePanel() {
        return mSharePanel;
    }

    public void setSharePanel(String sharePanel) {
        mSharePanel = sharePanel;
    }

    private String mShareContentType = "url";
    /**分享内容类型**/
    public String getShareContentType() {
        return mShareContentType;
    }

    public void setShareContentType(String shareContentType) {
        this.mShareContentType = shareContentType;
    }

    private String mShareMediaType = "";
    /**分享到第三方目标**/
    public String getShareMediaType() {
        return mShareMediaType;
    }

    public void setShareMediaType(String shareMediaType) {
        this.mShareMediaType = shareMediaType;
    }

    private String mShareTime = "";
    /**分享时的时间戳**/
    public String getShareTime() {
        return mShareTime;
    }

    public void setShareTime(String shareTime) {
        mShareTime = shareTime;
    }

    private String mShareClientCuid = "";
    /**分享进行操作的用户cuid**/
    public String getShareClientCuid() {
        return mShareClientCuid;
    }

    public void setShareClientCuid(String shareClientCuid) {
        mShareClientCuid = shareClientCuid;
    }

    private String mSDKVerion = "4.0";
    /**分享的SDK版本**/
    public String getShareSDKVerion() {
        return mSDKVerion;
    }

    public void setShareSDKVerion(String mSDKVerion) {
        this.mSDKVerion = mSDKVerion;
    }

    private String mShareResult = "";
    /**分享结果**/
    public String getShareResult() {
        return mShareResult;
    }

    public void setShareResult(String shareResult) {
        this.mShareResult = shareResult;
    }

    private String mHostPkgName = "";
    /**用户的客户端包名**/
    public String getHostAppPkgName() {
        return mHostPkgName;
    }

    /**
     * Despite its name, this setter fills the host package name that getHostAppPkgName returns and
     * that goes out as pkgName.
     */
    public void setAppName(String appName) {
        this.mHostPkgName = appName;
    }

    private String mAppVersion = "";
    /**用户的客户端版本号**/
    public String getAppVersion() {
        return mAppVersion;
    }

    public void setAppVersion(String appVersion) {
        this.mAppVersion = appVersion;
    }

    private String mSysPlatform = "android";
    /**当前操作系统的平台**/
    public String getSysPlatform() {
        return mSysPlatform;
    }

    public void setSysPlatform(String sysPlatform) {
        this.mSysPlatform = sysPlatform;
    }

    private String mShareOriginalURL = "";
    /**用户原始的分享URL**/
    public String getShareOriginalURL() {
        return mShareOriginalURL;
    }

    public void setShareOriginalURL(String shareOriginalURL) {
        this.mShareOriginalURL = shareOriginalURL;
    }

    private String mShareEncodedURL = "";
    /**用户原始的分享URL encode id**/
    public String getShareEncodedURL() {
        return mShareEncodedURL;
    }

    public void setShareEncodedURL(String shareEncodedURL) {
        this.mShareEncodedURL = shareEncodedURL;
    }

    private String mShortLinkURL = "";
    /**用户原始的分享URL生成的短地址**/
    public String getShortLinkURL() {
        return mShortLinkURL;
    }

    public void setShortLinkURL(String shortLinkURL) {
        this.mShortLinkURL = shortLinkURL;
    }

    private String mSharedProductID = "";
    /**产品类别ID**/
    public String getSharedProductID() {
        return mSharedProductID;
    }

    public void setSharedProductID(String productID) {
        this.mSharedProductID = productID;
    }

    /**
     * 构建action data结构的JSONobject
     */
    JSONObject buildActionDataJSON() throws JSONException {
        // Key names differ from field names: the media type goes out as platform, the panel as
        // mode, the short link as pathinfo and the content type as type. Setters accept null, and
        // org.json's put removes the key when the value is null, so a field set to null is left
        // out rather than sent empty.
        JSONObject actionData = new JSONObject();
        actionData.put("productId", getSharedProductID());
        actionData.put("pkgName", getHostAppPkgName());
        actionData.put("appVersion", getAppVersion());
        actionData.put("sdkVersion", getShareSDKVerion());
        actionData.put("type", getShareContentType());
        actionData.put("mode", getSharePanel());
        actionData.put("platform", getShareMediaType());
        actionData.put("sysPlatform", getSysPlatform());
        actionData.put("source", getShareSource());
        actionData.put("url", getShareOriginalURL());
        actionData.put("result", getShareResult());
        actionData.put("pathinfo", getShortLinkURL());
        actionData.put("time", getShareTime());

        return actionData;
    }

    /**
     * 分享新增的生成短地址的统计参数拼装
     * @return 需要统计上传的短地址数据的json对象
     */
    JSONObject buildShortLinkJSON() throws JSONException {
        // Produces {"data": {"pathinfo", "url", "isCreate"}}, with isCreate written as a JSON
        // boolean rather than a string.
        JSONObject actionData = new JSONObject();
        actionData.put("pathinfo", getShortLinkURL());
        actionData.put("url", getShareOriginalURL());
        actionData.put("isCreate", isShortLinkCreate());

        JSONObject data = new JSONObject();
        data.put("data", actionData);

        return data;
    }

    /**
     * False by default; it is the only field that is not a string and is parceled as the int 1 or
     * 0.
     */
    private boolean mIsShortLinkCreate;
    /**短地址是否是新创建的**/
    public boolean isShortLinkCreate() {
		return mIsShortLinkCreate;
	}

    public void setShortLinkCreate(boolean isCreate) {
    	this.mIsShortLinkCreate = isCreate;
	}

	/* (non-Javadoc)
	 * @see android.os.Parcelable#describeContents()
	 */
	@Override
	public int describeContents() {
		// The object holds no file descriptors, so the contents mask is 0.
		return 0;
	}

	/* (non-Javadoc)
	 * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This order is the wire format, 15 strings in this sequence followed by the flag int;
		// readFromParcel reads them back in exactly this order, so adding or moving a field means
		// changing both methods.
		dest.writeString(mShareSource);
		dest.writeString(mSharePanel);
		dest.writeString(mShareContentType);
		dest.writeString(mShareMediaType);
		dest.writeString(mShareTime);
		dest.writeString(mShareClientCuid);
		dest.writeString(mSDKVerion);
		dest.writeString(mShareResult);
		dest.writeString(mHostPkgName);
		dest.writeString(mAppVersion);
		dest.writeString(mSysPlatform);
		dest.writeString(mSharedProductID);
		dest.writeString(mShareEncodedURL);
		dest.writeString(mShareOriginalURL);
		dest.writeString(mShortLinkURL);
		dest.writeInt(mIsShortLinkCreate ? 1 : 0);
	}

	/**
	 * Raw Creator type; createFromParcel and newArray delegate to the helper methods declared
	 * below.
	 */
	public static final Parcelable.Creator<StatisticsActionData> CREATOR = new Parcelable.Creator() {
		public StatisticsActionData createFromParcel(Parcel source) {
			return readFromParcel(source);
		}
		public StatisticsActionData[] newArray(int size) {
			return createArray(size);
		}
		public StatisticsActionData readFromParcel(Parcel in) {
			// Starts from a default object, but every field is then overwritten, so a null that
			// was written for a field comes back as null, not as its default.
			StatisticsActionData obj = new StatisticsActionData();
			String onshareSource = in.readString();
			String onsharePanel = in.readString();
			String onshareContentType = in.readString();
			String onshareMediaType = in.readString();
			String onshareTime = in.readString();
			String onshareClientCuid = in.readString();
			String ononshareSDKVerion = in.readString();
			String ononshareResult = in.readString();
			String onHostPkgName = in.readString();
			String onAppversion = in.readString();
			String onSysPlatform = in.readString();
			String onSharedProductID = in.readString();
			String onSharedEncodurl = in.readString();
			String onShareolrurl = in.readString();
			String onShortLinkurl = in.readString();
			// Any non-zero int reads as true, matching the 1 or 0 written by writeToParcel.
			boolean onShortLinkCreate = in.readInt() != 0;
			
			obj.setShareSource(onshareSource);
			obj.setSharePanel(onsharePanel);
			obj.setShareContentType(onshareContentType);
			obj.setShareMediaType(onshareMediaType);
			obj.setShareTime(onshareTime);
			obj.setShareClientCuid(onshareClientCuid);
			obj.setShareSDKVerion(ononshareSDKVerion);
			obj.setShareResult(ononshareResult);
			obj.setAppName(onHostPkgName);
			obj.setAppVersion(onAppversion);
			obj.setSysPlatform(onSysPlatform);
			obj.setSharedProductID(onSharedProductID);
			obj.setShareEncodedURL(onSharedEncodurl);
			obj.setShareOriginalURL(onShareolrurl);
			obj.setShortLinkURL(onShortLinkurl);
			obj.setShortLinkCreate(onShortLinkCreate);
			return obj;
		}

		public StatisticsActionData[] createArray(int size) {
			return new StatisticsActionData[size];
		}

	};
}
