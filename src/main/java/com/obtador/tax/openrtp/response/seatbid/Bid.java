/*
 * Holds one bid from an ad-serving response and builds it from JSON in one of two layouts, or from
 * just an app id and tag id. fromJson reads a flat object with separate banner, video and native
 * sections. fromJsonTax requires an "adm" object, fills price, trackers and bundle through
 * parseBaseBid, and then hands off to one parser chosen by the adm "type". The private constructor
 * gives every instance empty tracker lists and a default reward, which the JSON parsers append to
 * or replace. Request, seat, template and display values are not parsed; callers set them
 * afterwards through the setters.
 */
package com.obtador.tax.openrtp.response.seatbid;

import com.obtador.tax.openrtp.response.AppResponse;
import com.obtador.tax.openrtp.response.DeepLinkResponse;
import com.obtador.tax.openrtp.response.NativeResponse;
import com.obtador.tax.openrtp.response.RichTextResponse;
import com.obtador.tax.openrtp.response.SchemaJumpResponse;
import com.obtador.tax.openrtp.response.VideoResponse;
import com.prirato.sdk.core.util.JsonUtil;
import com.prirato.sdk.core.util2.TaggedLogger;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class Bid implements Serializable {

    /**
     * Pinned explicitly so Java serialization does not derive an id from the class shape; changing
     * it makes Bids serialized under the old value fail to deserialize.
     */
    private static final long serialVersionUID = 123698745;

    public static final int TYPE_APP_WEB = 0;
    public static final int TYPE_APP_DOWNLOAD = 1;

    /**
     * The fields from here down to mMuteStatus are never read from JSON; they stay null, zero or
     * false until a setter fills them.
     */
    private String mRenderVersion;

    private String mRequestId;

    private long mRequestTime;

    private boolean mMuteStatus;

    private RichTextResponse mRichTextResponse;
    private VideoResponse mVideoResponse;
    private NativeResponse mNativeResponse;

    private String mCrId;
    private DeepLinkResponse mDeepLink;
    private SchemaJumpResponse mSchemaResponse;
    private AppResponse mAppResponse;
    /**
     * The constructor makes these lists empty, fromJsonTax appends to them, and fromJson replaces
     * the impression and click lists with whatever JsonUtil.toStringList returns.
     */
    private ArrayList<String> mImpTracker;
    private ArrayList<String> mClickTracker;
    private ArrayList<String> mBillTracker;
    /**
     * When built from JSON without a "price" key this is NaN, because optDouble defaults to NaN;
     * fromAppInfo leaves it at 0.
     */
    private float mPrice;
    private String mLinkUrl;
    private String mMarketUrl;
    private String mDeepLinkUrl;
    private String mFallbackUrl;
    private String mCTA;
    private String mIconTitle;
    private String mIconUrl;
    private String mImage;
    private String mSource;
    private String mSourceLogo;
    /**
     * Only fromJson sets this, and optInt turns a missing key into 0.
     */
    private int mClickAction;
    private String mSeatId;
    private String mTagId;
    private String mTemplateId;
    private String mRewardType;
    private int mRewardAmount;
    private String mTrackUrl;
    private String mBundle;
    private long mCallShowTime;
    private String mAdmType;
    private String mAppId;

    /**
     * Private, so instances come only from the three factories. The reward defaults ("coin", 1)
     * hold unless setRewardType or setRewardAmount change them, because no parser reads reward
     * values.
     */
    private Bid() {
        mImpTracker = new ArrayList<>();
        mClickTracker = new ArrayList<>();
        mBillTracker = new ArrayList<>();
        mRewardType = "coin";
        mRewardAmount = 1;
    }

    /**
     * Makes a Bid with no ad content, only the identifiers; every URL, response object and the
     * price stay unset and all tracker lists stay empty.
     */
    public static Bid fromAppInfo(String appId, String tagId) {
        Bid bid = new Bid();
        bid.setAppId(appId);
        bid.setTagId(tagId);
        return bid;
    }

    /**
     * Parses the flat layout. Each nested section goes to the matching response type's fromJson,
     * which receives null when the key is missing or is not an object. String fields come from
     * optString, which yields an empty string for missing keys. Trackers come from the keys
     * "imptacker" and "clicktracker", and the bill list keeps its empty default.
     */
    public static Bid fromJson(JSONObject bidJson) {
        Bid bid = new Bid();
        bid.mRichTextResponse = RichTextResponse.fromJson(bidJson.optJSONObject("banner"));
        bid.mVideoResponse = VideoResponse.fromJson(bidJson.optJSONObject("video"));
        bid.mNativeResponse = NativeResponse.fromJson(bidJson.optJSONObject("native"));
        bid.mCrId = bidJson.optString("crid");
        bid.mPrice = (float) bidJson.optDouble("price");
        bid.mAppResponse = AppResponse.fromJson(bidJson.optJSONObject("app"));
        bid.mImpTracker = JsonUtil.toStringList(bidJson.optJSONArray("imptacker"));
        bid.mClickTracker = JsonUtil.toStringList(bidJson.optJSONArray("clicktracker"));
        bid.mClickAction = bidJson.optInt("clickaction");
        bid.mLinkUrl = bidJson.optString("landing");
        bid.mMarketUrl = bidJson.optString("market_url");
        bid.mCTA = bidJson.optString("cta");
        bid.mIconTitle = bidJson.optString("icontitle");
        bid.mIconUrl = bidJson.optString("iconurl");
        bid.mSource = bidJson.optString("source");
        bid.mSourceLogo = bidJson.optString("sourcelogo");
        bid.mDeepLink = DeepLinkResponse.fromJson(bidJson.optJSONObject("deeplink"));
        // Unlike the other sections, this one is read as an array.
        bid.mSchemaResponse = SchemaJumpResponse.fromJson(bidJson.optJSONArray("scheme_jump"));
        bid.mBundle = bidJson.optString("bundle");
        return bid;
    }

    /**
     * Returns null, without any parsing, when the object is null or has no "adm" key. Otherwise
     * the base fields are filled first, so each type parser only adds the creative-specific parts.
     */
    public static Bid fromJsonTax(JSONObject bidJson){
        Bid bid = null;
        if( bidJson != null && bidJson.has("adm") ) {
            bid = new Bid();

            parseBaseBid(bid, bidJson);

            JSONObject admJson = JsonUtil.getJsonObject(bidJson, "adm");

            bid.mAdmType = JsonUtil.getString(admJson, "type");

            // The type is matched case-insensitively against three values; any other value keeps
            // only the base fields and the stored mAdmType.
            if( "vast".equalsIgnoreCase( bid.mAdmType ) ) {
                parseInterstitialBid(bid, bidJson, admJson );
            } else if( "native".equalsIgnoreCase( bid.mAdmType )  ) {
                parseNativeBid(bid, bidJson, admJson );
            } else if( "html".equalsIgnoreCase( bid.mAdmType )  ) {
                parseHtmlBid(bid, bidJson, admJson );
            }

        }

        // Logs the result through toString, which produces "bid : null" when the adm check failed.
        TaggedLogger.info( "nath", "bid : " + bid );

        return bid;
    }

    /**
     * Fills the fields shared by all adm types. Trackers come from the "IMP", "BILL" and "CLICK"
     * arrays of a "trackers" object and are appended to the constructor's empty lists; empty or
     * missing arrays add nothing.
     */
    private static void parseBaseBid(Bid bid, JSONObject bidJson) {
        if( bid != null && bidJson != null ) {
            bid.mTrackUrl = bidJson.optString( "track_url" );
            Double price = bidJson.optDouble("price");
            if( price != null ) {
                bid.mPrice = price.floatValue();
            }

            JSONObject tracker = bidJson.optJSONObject("trackers");
            // A missing "trackers" object becomes an empty one, so the three optJSONArray calls
            // below need no null checks and each simply yields null.
            if( tracker == null ) {
                tracker = new JSONObject();
            }

            List<String> impList = JsonUtil.toStringList( tracker.optJSONArray( "IMP" ) );
            if( impList != null && !impList.isEmpty() ) {
                bid.mImpTracker.addAll( impList );
            }
            List<String> billList = JsonUtil.toStringList( tracker.optJSONArray("BILL") );
            if( billList != null && !billList.isEmpty() ) {
                bid.mBillTracker.addAll(
                        billList
                );
            }
            List<String> clickList = JsonUtil.toStringList( tracker.optJSONArray("CLICK") );
            if( clickList != null && !clickList.isEmpty() ) {
                bid.mClickTracker.addAll( clickList );
            }

            bid.mBundle = bidJson.optString("bundle");
        }
    }

    /**
     * Html creatives fill mRichTextResponse from the whole adm object. Like the other type
     * parsers, this one also copies "deeplink" and "fallback", which become empty strings when
     * absent.
     */
    private static void parseHtmlBid(Bid bid, JSONObject bidJson, JSONObject admJson) {
        if( bid != null && bidJson != null && admJson != null )
        {
            bid.mRichTextResponse = RichTextResponse.fromJsonTax(admJson);

            bid.mDeepLinkUrl = admJson.optString( "deeplink" );
            bid.mFallbackUrl = admJson.optString("fallback");
        }
    }

    /**
     * Used for the "vast" type. The creative is parsed with NativeResponse.fromJsonTax into
     * mNativeResponse, the same call the native parser makes, but without the icon, CTA, image and
     * link fields.
     */
    private static void parseInterstitialBid(Bid bid, JSONObject bidJson, JSONObject admJson) {
        if (bid != null && bidJson != null && admJson != null) {
            bid.mNativeResponse = NativeResponse.fromJsonTax(admJson);
            bid.mDeepLinkUrl = admJson.optString("deeplink");
            bid.mFallbackUrl = admJson.optString("fallback");
        }
    }

    /**
     * Besides the native response, copies icon, CTA, image and link from an "adm.native" object
     * when one is present; if it is absent or is not an object, those fields stay null.
     */
    private static void parseNativeBid(Bid bid, JSONObject bidJson, JSONObject admJson) {
        if( bid != null && bidJson != null && admJson != null )
        {
            bid.mNativeResponse = NativeResponse.fromJsonTax(admJson);
            if(admJson.has("native"))
            {
                JSONObject nativeJson = admJson.optJSONObject("native");
                if(nativeJson != null)
                {
                    bid.mIconUrl = nativeJson.optString( "icon" );
                    bid.mCTA = nativeJson.optString( "cta");
                    bid.mImage = nativeJson.optString( "image" );
                    bid.mLinkUrl = nativeJson.optString( "link");
                }

            }
            bid.mDeepLinkUrl = admJson.optString( "deeplink" );
            bid.mFallbackUrl = admJson.optString("fallback");
        }
    }

    public String getAdmType() {
        return mAdmType;
    }

    public String getAppId() {
        return mAppId;
    }

    public AppResponse getAppResponse() {
        return mAppResponse;
    }

    /**
     * Returns the internal list itself, so adding to it or clearing it changes this Bid;
     * getClickTracker and getImpTracker behave the same way.
     */
    public ArrayList<String> getBillTracker() {
        return mBillTracker;
    }

    public String getBundle() {
        return mBundle;
    }

    public String getCTA() {
        return mCTA;
    }

    public long getCallShowTime() {
        return mCallShowTime;
    }

    public int getClickAction() {
        return mClickAction;
    }

    public ArrayList<String> getClickTracker() {
        return mClickTracker;
    }

    public String getCrId() {
        return mCrId;
    }

    public DeepLinkResponse getDeepLink() {
        return mDeepLink;
    }

    public String getDeepLinkUrl() {
        return mDeepLinkUrl;
    }

    public String getFallbackUrl() {
        return mFallbackUrl;
    }

    public String getIconTitle() {
        return mIconTitle;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    public String getImage() {
        return mImage;
    }

    public ArrayList<String> getImpTracker() {
        return mImpTracker;
    }

    public String getLinkUrl() {
        return mLinkUrl;
    }

    public String getMarketUrl() {
        return mMarketUrl;
    }

    public boolean getMuteStatus() {
        return mMuteStatus;
    }

    public NativeResponse getNativeResponse() {
        return mNativeResponse;
    }

    public float getPrice() {
        return mPrice;
    }

    public String getRenderVersion() {
        return mRenderVersion;
    }

    public String getRequestId() {
        return mRequestId;
    }

    public long getRequestTime() {
        return mRequestTime;
    }

    public int getRewardAmount() {
        return mRewardAmount;
    }

    public String getRewardType() {
        return mRewardType;
    }

    public RichTextResponse getRichTextResponse() {
        return mRichTextResponse;
    }

    public SchemaJumpResponse getSchemaResponse() {
        return mSchemaResponse;
    }

    public String getSeatId() {
        return mSeatId;
    }

    public String getSource() {
        return mSource;
    }

    public String getSourceLogo() {
        return mSourceLogo;
    }

    public String getTagId() {
        return mTagId;
    }

    public String getTemplateId() {
        return mTemplateId;
    }

    public String getTrackUrl() {
        return mTrackUrl;
    }

    public VideoResponse getVideoResponse() {
        return mVideoResponse;
    }

    public void setAppId(String appId) {
        mAppId = appId;
    }

    public void setBundle(String bundle) {
        mBundle = bundle;
    }

    public void setCallShowTime(long callShowTime) {
        mCallShowTime = callShowTime;
    }

    public void setMuteStatus(boolean muteStatus) {
        mMuteStatus = muteStatus;
    }

    public void setRenderVersion(String renderVersion) {
        mRenderVersion = renderVersion;
    }

    public void setRequestId(String requestId) {
        mRequestId = requestId;
    }

    public void setRequestTime(long requestTime) {
        mRequestTime = requestTime;
    }

    public void setRewardAmount(int rewardAmount) {
        mRewardAmount = rewardAmount;
    }

    public void setRewardType(String rewardType) {
        mRewardType = rewardType;
    }

    public void setSeatId(String seatId) {
        mSeatId = seatId;
    }

    public void setTagId(String tagId) {
        this.mTagId = tagId;
    }

    public void setTemplateId(String templateId) {
        this.mTemplateId = templateId;
    }

    /**
     * Lists only the price, URLs and trackers; this is the text fromJsonTax logs.
     */
    @Override
    public String toString() {
        return "Bid{" +
                "mPrice='" + mPrice + '\'' +
                "\n, mTrackUrl='" + mTrackUrl + '\'' +
                "\n, mLinkUrl='" + mLinkUrl + '\'' +
                "\n, mDeepLinkUrl='" + mDeepLinkUrl + '\'' +
                "\n, mFallbackUrl='" + mFallbackUrl + '\'' +
                "\n, mImpTracker=" + mImpTracker +
                "\n, mClickTracker=" + mClickTracker +
                "\n, mBillTracker=" + mBillTracker +
                '}';
    }
}
