/*
 * Backs the party detail screen with four server calls: permissions for an activity, the party
 * details, signing up for the party, and collecting it. Each public method builds key=value
 * parameters, adds the stored token when there is one, and starts requestList under its own action
 * code. The overridden callbacks switch on that code and call a method on the activity by name
 * through reflection. The permission and detail requests pass a model class and forward the parsed
 * list. Sign-up and collect pass none and report only through no-argument calls or the server
 * code. updateUI dismisses the progress indicator after each request.
 */
package com.obdaza.socialcontact.service;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.obdaza.socialcontact.activity.base.MyBaseActivity;
import com.obdaza.socialcontact.activity.enterprise.PartyDetailActivity;
import com.obdaza.socialcontact.model.JurisdictionInfo;
import com.obdaza.socialcontact.model.PartyInfo;
import com.obdaza.socialcontact.model.User;
import com.obdaza.socialcontact.service.base.MyBaseService;
import com.obdaza.socialcontact.utils.PreferencesUtils;
import com.obdaza.utils.CommonUtils;
import com.obdaza.utils.StringHelper;
import com.obdaza.utils.VLog;

import java.util.ArrayList;
import java.util.List;

public class PartyDetailService extends MyBaseService {
    /**
     * Each action code tells the callbacks which of the four requests a result belongs to. The
     * four values must stay distinct, or one request's result would reach another's handler.
     */
    public static final int ACTION_PARTY_JOIN = 70101;
    public static final int ACTION_GET_ACTIVITY_POWER = 70201;
    public static final int ACTION_COLLET = 70301;
    public static final int ACTION_GET_PARTY = 70501;

    @Override
    protected void setListData(Activity mvcActivity, Integer requestCode, Object resultObject) {
        super.setListData(mvcActivity, requestCode, resultObject);
        switch (requestCode) {
            case ACTION_PARTY_JOIN:
                // Sign-up results give the activity no list. The activity's getJoinListData is
                // called with no arguments and is a separate method from this service's
                // getJoinListData.
                CommonUtils.invokeActivityMethod(mvcActivity, "getJoinListData", null, null);
                break;
            case ACTION_GET_ACTIVITY_POWER:
                // getPowerData and getPartyData both receive resultObject cast to List, so each
                // must accept a List parameter.
                CommonUtils.invokeActivityMethod(mvcActivity, "getPowerData", new Class[]{List.class}, (List<?>) resultObject);
                break;
            case ACTION_COLLET:
                CommonUtils.invokeActivityMethod(mvcActivity, "getColletData", null, null);
                break;
            case ACTION_GET_PARTY:
                CommonUtils.invokeActivityMethod(mvcActivity, "getPartyData", new Class[]{List.class}, (List<?>) resultObject);
                break;
        }
    }

    @Override
    protected void setListData(Fragment mvcFragment, Integer requestCode, Object resultObject) {
        super.setListData(mvcFragment, requestCode, resultObject);
    }

    @Override
    protected void setJsonObject(Activity mvcActivity, Fragment mvcFragment, Integer requestCode, String code, String jsonResult) {
        // Only the two requests sent without a model class are handled here, each receiving the
        // server code. The base setJsonObject is not called.
        switch (requestCode) {
            case ACTION_PARTY_JOIN:
                CommonUtils.invokeActivityMethod(mvcActivity, "getJoinNoSuccess", new Class[]{String.class}, code);
                break;
            case ACTION_COLLET:
                CommonUtils.invokeActivityMethod(mvcActivity, "colletSuccessNoData", new Class[]{String.class}, code);
                break;
        }
    }

    @Override
    protected void requestResultFail(Activity mvcActivity, Fragment mvcFragment, Integer requestCode, String code, String jsonResult) {
        VLog.e(this, "processResultCode: action=" + requestCode);
        VLog.e(this, "processResultCode: code=" + code);
        VLog.e(this, "processResultCode: jsonResult=" + jsonResult);
        // Each request has its own failure handler, and all of them receive the server code. No
        // SUCCESS filter applies, so null and every other code are forwarded.
        switch (requestCode) {
            case ACTION_PARTY_JOIN:
                CommonUtils.invokeActivityMethod(mvcActivity, "getJoinFailed", new Class[]{String.class}, code);
                break;
            case ACTION_GET_ACTIVITY_POWER:
                CommonUtils.invokeActivityMethod(mvcActivity, "getPowerFailed", new Class[]{String.class}, code);
                break;
            case ACTION_COLLET:
                CommonUtils.invokeActivityMethod(mvcActivity, "colletFailed", new Class[]{String.class}, code);
                break;
            case ACTION_GET_PARTY:
                CommonUtils.invokeActivityMethod(mvcActivity, "getPartyFailed", new Class[]{String.class}, code);
                break;
        }
    }

    @Override
    protected void onRequestException(Activity mvcActivity, Fragment mvcFragment, Exception e,
                                      Integer requestCode, Object... params) {
        super.onRequestException(mvcActivity, mvcFragment, e, requestCode, params);
        // The handlers take no arguments, so only the base class receives the exception itself.
        switch (requestCode) {
            case ACTION_PARTY_JOIN:
                CommonUtils.invokeActivityMethod(mvcActivity, "requestJoinException", null, null);
                break;
            case ACTION_GET_ACTIVITY_POWER:
                CommonUtils.invokeActivityMethod(mvcActivity, "getPowerException", null, null);
                break;
            case ACTION_COLLET:
                CommonUtils.invokeActivityMethod(mvcActivity, "requestColletException", null, null);
                break;
            case ACTION_GET_PARTY:
                CommonUtils.invokeActivityMethod(mvcActivity, "requestGetPartyException", null, null);
                break;
        }
    }

    @Override
    protected void updateUI(Activity mvcActivity, Integer action) {
        super.updateUI(mvcActivity, action);
        // Guards the cast to MyBaseActivity so that an activity of another type cannot break the
        // UI update.
        try {
            ((MyBaseActivity) mvcActivity).dismissProgress();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks ac=activity_actionAuthorization about the given id. The answer is parsed as
     * JurisdictionInfo and arrives at getPowerData.
     */
    public void getPower(PartyDetailActivity mvcActivity, int id) {
        User user = PreferencesUtils.getUser(mvcActivity);
        List<String> reqParams = new ArrayList<String>();
        reqParams.clear();
        if (user != null && !StringHelper.isEmpty(user.getToken())) {
            reqParams.add("token=" + user.getToken());
        }
        reqParams.add("id=" + id);
        requestList(mvcActivity, ACTION_GET_ACTIVITY_POWER, "ac=activity_actionAuthorization", JurisdictionInfo.class, reqParams, null);
    }
    /**
     * Loads the party with the given id from ac=party_getPartyDetils. The answer is parsed as
     * PartyInfo and delivered as a list to getPartyData.
     */
    public void getPartyDetailData(PartyDetailActivity mvcActivity, int id) {
        User user = PreferencesUtils.getUser(mvcActivity);
        List<String> reqParams = new ArrayList<String>();
        reqParams.clear();
        if (user != null && !StringHelper.isEmpty(user.getToken())) {
            reqParams.add("token=" + user.getToken());
        }
        reqParams.add("id=" + id);
        requestList(mvcActivity, ACTION_GET_PARTY, "ac=party_getPartyDetils", PartyInfo.class, reqParams, null);
    }

    /**
     * Both id and action are sent unchanged. For example, id=12 and action=1 send the token, id=12
     * and action=1 to ac=smallFunction_signUpParty.
     */
    public void getJoinListData(PartyDetailActivity activity, int id, int action) {
        User user = PreferencesUtils.getUser(activity);
        List<String> reqParams = new ArrayList<String>();
        reqParams.clear();
        if (user != null && !StringHelper.isEmpty(user.getToken())) {
            reqParams.add("token=" + user.getToken());
        }
        reqParams.add("id=" + id);
        reqParams.add("action=" + action);
        // No model class is passed, so success is reported through setJsonObject or a no-argument
        // getJoinListData call, not a parsed list.
        requestList(activity, ACTION_PARTY_JOIN, "ac=smallFunction_signUpParty", null, reqParams, null);
    }

    /**
     * Sends id, genre, type and action, in that order, to ac=serviceApp_collectNews. All four are
     * forwarded as given, with no range checks.
     */
    public void getCollet(PartyDetailActivity mvcActivity, int id, int genre, int type, int action) {
        User user = PreferencesUtils.getUser(mvcActivity);
        List<String> reqParams = new ArrayList<String>();
        reqParams.clear();
        // The token is added only when a user is stored and the token is non-empty.
        if (user != null && !StringHelper.isEmpty(user.getToken())){
            reqParams.add("token=" + user.getToken());
        }
        reqParams.add("id=" + id);
        reqParams.add("genre=" + genre);
        reqParams.add("type=" + type);
        reqParams.add("action=" + action);
        requestList(mvcActivity, ACTION_COLLET, "ac=serviceApp_collectNews", null, reqParams, null);
    }
}
