/*
 * Stores the logged-in user, the company binding state, the session id, cached location and JSON
 * text, version-check data and notification switches in Android SharedPreferences, through static
 * save, get and clear methods. Four preference files are used, each named from the package name:
 * the bare name for general settings, plus the suffixes _user, _bind_company and _bind_companies.
 * Each write builds an editor and calls commit, which writes before the method returns; the
 * boolean commit returns is not checked. Methods on the general file share the static mShareConfig
 * handle. Getters fall back to per-key defaults, so reading before any save is allowed.
 */
package com.obdaza.socialcontact.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.obdaza.location.MyLocation;
import com.obdaza.model.Version;
import com.obdaza.socialcontact.model.CommonObj;
import com.obdaza.socialcontact.model.CompanyInfo;
import com.obdaza.socialcontact.model.EnterpriseInfo;
import com.obdaza.socialcontact.model.User;
import com.obdaza.utils.CommonUtils;
import com.obdaza.utils.StringHelper;
import com.ta.common.Arrays;

import java.util.ArrayList;
import java.util.List;

public class PreferencesUtils {
    /**
     * Cached handle to the general preference file named after the package. isLogin, saveSession,
     * clearSession and setIfNetworkCheck overwrite it on every call, and addConfigInfo and
     * getValueByKey overwrite it when their input passes the notNull check. Every other
     * general-file method fills it only when it is null and otherwise reuses the handle already
     * there. Android hands out one instance per preference name within a process, so both routes
     * reach the same store.
     */
    private static SharedPreferences mShareConfig;

    /**
     * Refreshes mShareConfig from the general file as a side effect, then returns false whatever
     * is stored; no preference value is read here.
     */
    public static boolean isLogin(Context context) {
        mShareConfig = context.getSharedPreferences(context.getPackageName(), context.MODE_MULTI_PROCESS);
        return false;
    }
    
    /**
     * Writes one value into the general file, choosing the typed put by the runtime class of obj.
     * Only String, Long, Boolean and Integer are stored; any other type still commits an editor
     * with no changes. String entries have both key and value trimmed, so " name " saved with "
     * Tom " lands under "name" as "Tom" and must be read back with the trimmed key, while the
     * other types keep the key exactly as given. Nothing is written when obj fails
     * StringHelper.notNull.
     */
    public static <T> void addConfigInfo(Context context, String key,T obj){
    	if (StringHelper.notNull(obj)) {
			mShareConfig = context.getSharedPreferences(context.getPackageName(), context.MODE_MULTI_PROCESS);
			SharedPreferences.Editor edit = mShareConfig.edit();
			if (obj instanceof String) {
				edit.putString(key.trim(), ((String) obj).trim());
			}else if (obj instanceof Long) {
				edit.putLong(key, (Long) obj);
			}else if (obj instanceof Boolean) {
				edit.putBoolean(key, (Boolean) obj);
			}else if (obj instanceof Integer) {
				edit.putInt(key, (Integer) obj);
			}
			edit.commit();
		}
    }
    
    /**
     * Reads a value of the requested wrapper type from the general file, the counterpart of
     * addConfigInfo. Missing keys give "" for String, 0L for Long, true for Boolean and 0 for
     * Integer, so an unset flag reads as true. The result is null when the key fails
     * StringHelper.notNull or clazz is none of those four types. Requesting a type other than the
     * one stored under the key makes the SharedPreferences getter throw ClassCastException.
     */
    public static <T> T getValueByKey(Context context,String key, Class<T> clazz){
    	T t = null;
    	if (StringHelper.notNull(key)) {
			mShareConfig = context.getSharedPreferences(context.getPackageName(), context.MODE_MULTI_PROCESS);
			if (mShareConfig != null) {
				if(clazz.equals(String.class)){
					t = clazz.cast(mShareConfig.getString(key, ""));
				}else if (clazz.equals(Long.class)) {
					t = clazz.cast(mShareConfig.getLong(key, 0L));
				}else if (clazz.equals(Boolean.class)) {
					t = clazz.cast(mShareConfig.getBoolean(key, true));
				}else if (clazz.equals(Integer.class)) {
					t = clazz.cast(mShareConfig.getInt(key, 0));
				}
			}
		}
    	return t;
    }

    /**
     * Writes every User field into the _user file in one commit, ints with putInt and text with
     * putString. The key names here must match those read in getUser and blanked in clearUser.
     * user is dereferenced directly, so it must not be null.
     */
    public static void saveUser(Context context,User user) {
        SharedPreferences mUserShareConfig = context.getSharedPreferences(context.getPackageName() + "_user", context.MODE_MULTI_PROCESS);

        if (StringHelper.notNull(mUserShareConfig)) {
            SharedPreferences.Editor edit = mUserShareConfig.edit();

            edit.putInt("USER_ID", user.getUid());
            edit.putString("USER_TRUE_NAME", user.getTrueName());
            edit.putString("USER_TOKEN", user.getToken());
            edit.putString("USER_MOBILE", user.getMobile());

            edit.putString("USER_ACCOUNT", user.getAccount());
            edit.putString("USER_PASSWORD", user.getPassword());
            edit.putString("USER_AREA", user.getArea());
            edit.putString("USER_PHOTO_LARGE", user.getPhotoLarge());
            edit.putString("USER_PHOTO_SMALL", user.getPhotoSmall());
            edit.putInt("USER_GENDER", user.getGender());
            edit.putString("USER_NICKNAME", user.getNickName());
            edit.putString("USER_INTRODUCE", user.getIntroduce());
            edit.putInt("USER_COMPANY_ID", user.getCompany_id());
            edit.putInt("USER_IS_JOIN", user.getIs_join());
            edit.putInt("USER_JOIN_COUNT", user.getJoin_count());
            edit.commit();
        }

    }

    /**
     * Rebuilds a User from the _user file; absent keys give 0 for ints and "" for strings, so a
     * never-saved user comes back as an object with uid 0 rather than null. A new User is built on
     * each call, and edits to it are stored only when passed to saveUser.
     */
    public static User getUser(Context context) {

        SharedPreferences mUserShareConfig = context.getSharedPreferences(context.getPackageName() + "_user", context.MODE_MULTI_PROCESS);
        User user = new User();
        user.setUid(mUserShareConfig.getInt("USER_ID", 0));
        user.setTrueName(mUserShareConfig.getString("USER_TRUE_NAME", ""));
        user.setToken(mUserShareConfig.getString("USER_TOKEN", ""));
        user.setMobile(mUserShareConfig.getString("USER_MOBILE", ""));
        user.setPassword(mUserShareConfig.getString("USER_PASSWORD", ""));
        user.setAccount(mUserShareConfig.getString("USER_ACCOUNT", ""));
        user.setArea(mUserShareConfig.getString("USER_AREA", ""));
        user.setPhotoLarge(mUserShareConfig.getString("USER_PHOTO_LARGE", ""));
        user.setPhotoSmall(mUserShareConfig.getString("USER_PHOTO_SMALL", ""));
        user.setGender(mUserShareConfig.getInt("USER_GENDER", 0));
        user.setNickName(mUserShareConfig.getString("USER_NICKNAME", ""));
        user.setIntroduce(mUserShareConfig.getString("USER_INTRODUCE", ""));
        user.setCompany_id(mUserShareConfig.getInt("USER_COMPANY_ID", 0));
        user.setIs_join(mUserShareConfig.getInt("USER_IS_JOIN", 0));
        user.setJoin_count(mUserShareConfig.getInt("USER_JOIN_COUNT", 0));

        return user;
    }

    /**
     * Blanks the name, nickname, token, account and password and sets the company id to -1,
     * leaving uid, mobile, area, photos, gender, introduction and the join fields unchanged.
     * Afterwards getUser reports company id -1, whereas a store where the key was never written
     * reports 0.
     */
    public static void clearUser(Context context) {
        SharedPreferences mUserShareConfig = context.getSharedPreferences(context.getPackageName() + "_user", context.MODE_MULTI_PROCESS);

        if (StringHelper.notNull(mUserShareConfig)) {
            SharedPreferences.Editor edit = mUserShareConfig.edit();
            edit.putString("USER_NICKNAME", "");
            edit.putString("USER_TRUE_NAME", "");
            edit.putString("USER_TOKEN", "");
            edit.putString("USER_ACCOUNT", "");
            edit.putString("USER_PASSWORD", "");
            edit.putInt("USER_COMPANY_ID", -1);
            edit.commit();
        }
    }

    /**
     * Reads the single bound company from the _bind_company file into a CompanyInfo, defaulting to
     * id 0, empty name and identify type 0. After clearUserBindCompany the id reads as -1 instead.
     */
    public static CompanyInfo getUserBindCompany(Context context) {
        SharedPreferences mCompanyShareConfig = context.getSharedPreferences(context.getPackageName() + "_bind_company", context.MODE_MULTI_PROCESS);
        CompanyInfo company = new CompanyInfo();
        company.setId(mCompanyShareConfig.getInt("ENTERPRISE_ID", 0));
        company.setName(mCompanyShareConfig.getString("ENTERPRISE_NAME", ""));
        company.setIdentify(mCompanyShareConfig.getInt("ENTERPRISE_IDENTIFY_TYPE", 0));
        return company;
    }

    /**
     * Stores the bound company's id, name and identify type from an EnterpriseInfo under the keys
     * getUserBindCompany reads. The TYPE key in the same file, written by saveUserBindType, is
     * left alone.
     */
    public static void saveUserBindCompany(Context context,EnterpriseInfo company) {
        SharedPreferences mCompanyShareConfig = context.getSharedPreferences(context.getPackageName() + "_bind_company", context.MODE_MULTI_PROCESS);

        if (StringHelper.notNull(mCompanyShareConfig)) {
            SharedPreferences.Editor edit = mCompanyShareConfig.edit();
            edit.putInt("ENTERPRISE_ID", company.getId());
            edit.putString("ENTERPRISE_NAME", company.getName());
            edit.putInt("ENTERPRISE_IDENTIFY_TYPE", company.getIdentify());

            edit.commit();
        }
    }

    /**
     * Resets the bound company to id -1, empty name and identify type 0 by overwriting rather than
     * removing the keys; TYPE is kept.
     */
    public static void clearUserBindCompany(Context context) {
        SharedPreferences mCompanyShareConfig = context.getSharedPreferences(context.getPackageName() + "_bind_company", context.MODE_MULTI_PROCESS);

        if (StringHelper.notNull(mCompanyShareConfig)) {
            SharedPreferences.Editor edit = mCompanyShareConfig.edit();
            edit.putInt("ENTERPRISE_ID", -1);
            edit.putString("ENTERPRISE_NAME", "");
            edit.putInt("ENTERPRISE_IDENTIFY_TYPE", 0);

            edit.commit();
        }
    }

    /**
     * Stores an integer binding type under TYPE in the _bind_company file, next to the bound
     * company's fields, so the two are cleared independently.
     */
    public static void saveUserBindType(Context context,int type) {
        SharedPreferences mCompanyShareConfig = context.getSharedPreferences(context.getPackageName() + "_bind_company", context.MODE_MULTI_PROCESS);

        if (StringHelper.notNull(mCompanyShareConfig)) {
            SharedPreferences.Editor edit = mCompanyShareConfig.edit();
            edit.putInt("TYPE", type);
            edit.commit();
        }
    }

  
    // 重置为 0（未选择）
    public static void clearUserBindType(Context context) {
        // Writing 0 instead of removing the key gives the same result getUserBindType returns for
        // a key that was never written.
        SharedPreferences mCompanyShareConfig = context.getSharedPreferences(context.getPackageName() + "_bind_company", context.MODE_MULTI_PROCESS);

        if (StringHelper.notNull(mCompanyShareConfig)) {
            SharedPreferences.Editor edit = mCompanyShareConfig.edit();
            edit.putInt("TYPE", 0);
            edit.commit();
        }
    }

    /**
     * Reads TYPE without the notNull guard the writers use; 0 when absent.
     */
    public static int getUserBindType(Context context) {
        SharedPreferences mCompanyShareConfig = context.getSharedPreferences(context.getPackageName() + "_bind_company", context.MODE_MULTI_PROCESS);
        return mCompanyShareConfig.getInt("TYPE", 0);
    }

    // //////////////////////////////////////////////////
    // 可绑定的多个公司信息
    // //////////////////////////////////////////////////

    public static void saveUserBindeds(Context context,List<EnterpriseInfo> companies) {
        // Stores bindable companies in the _bind_companies file as three parallel comma-joined
        // strings of ids, names and identify labels, where entry i of each string belongs to
        // company i. Identify 1 becomes the label 员工 and 2 becomes 会员, and getUserBindeds maps
        // them back. Names must not contain commas, or the split on read shifts later names out of
        // line with their ids. These ENTERPRISE_* keys hold strings while the same names in
        // _bind_company hold ints; being in different files, they do not collide.
        SharedPreferences mCompanyShareConfig = context.getSharedPreferences(context.getPackageName() + "_bind_companies", context.MODE_MULTI_PROCESS);

        String companyIds = "";
        String companyNames = "";
        String companyIdentifies = "";
        // identify is declared outside the loop, so a company whose identify is neither 1 nor 2
        // repeats the previous company's label, or "" when none came before; identifies 1 then 3
        // store "员工,员工".
        String identify = "";

        if (companies != null && companies.size() > 0) {
            for (int i = 0; i < companies.size(); i++) {
                companyIds += companies.get(i).getId() + ",";
                companyNames += companies.get(i).getName() + ",";
                if (1 == companies.get(i).getIdentify()) {
                    identify = "员工";
                } else if (2 == companies.get(i).getIdentify()) {
                    identify = "会员";
                }
                companyIdentifies += identify + ",";
            }

            // Drops the one trailing comma the loop leaves, so "12,34," becomes "12,34". The
            // length check keeps a lone "," as it is, which happens for one company with an empty
            // name; read back with limit -1 it still yields an empty name at index 0. A null or
            // empty list skips this block and stores empty strings under all three keys.
            if (companyIds.length() > 1 && companyIds.endsWith(",")) {
                companyIds = companyIds.substring(0, companyIds.length() - 1);
            }
            if (companyNames.length() > 1 && companyNames.endsWith(",")) {
                companyNames = companyNames.substring(0, companyNames.length() - 1);
            }
            if (companyIdentifies.length() > 1 && companyIdentifies.endsWith(",")) {
                companyIdentifies = companyIdentifies.substring(0, companyIdentifies.length() - 1);
            }
        }

        if (StringHelper.notNull(mCompanyShareConfig)) {
            SharedPreferences.Editor edit = mCompanyShareConfig.edit();
            edit.putString("ENTERPRISE_ID", companyIds);
            edit.putString("ENTERPRISE_NAME", companyNames);
            edit.putString("ENTERPRISE_IDENTIFY_TYPE", companyIdentifies);
            edit.commit();
        }
    }

    /**
     * Rebuilds the bindable-company list written by saveUserBindeds by splitting the three strings
     * and pairing entries by index. Returns an empty list, never null, when no ids are stored.
     */
    public static List<EnterpriseInfo> getUserBindeds(Context context) {
    	SharedPreferences mCompanyShareConfig = context.getSharedPreferences(context.getPackageName() + "_bind_companies", context.MODE_MULTI_PROCESS);
        String companyIds = mCompanyShareConfig.getString("ENTERPRISE_ID", "");
        String companyNames = mCompanyShareConfig.getString("ENTERPRISE_NAME", "");
        String companyIdentifies = mCompanyShareConfig.getString("ENTERPRISE_IDENTIFY_TYPE", "");
        List<EnterpriseInfo> enterpriseList = new ArrayList<EnterpriseInfo>();
        EnterpriseInfo ids;
        int identify = 0;

        if (!StringHelper.isEmpty(companyIds)) {
            // Ids use the default split, names and labels use limit -1, which keeps trailing empty
            // entries: "a," splits to ["a"] by default but to ["a", ""] with -1, so an empty last
            // name or label still has a slot at its index. Each id must parse as an int or
            // Integer.parseInt throws NumberFormatException.
            String[] idsStr = companyIds.split(",");
            String[] namesStr = companyNames.split(",", -1);
            String[] identifiesStr = companyIdentifies.split(",", -1);
            for (int i = 0; i < idsStr.length; i++) {
                ids = new EnterpriseInfo();
                ids.setId(Integer.parseInt(idsStr[i]));
                ids.setName(namesStr[i]);
                // identify is declared before the loop, so an unrecognised label keeps the value
                // set for the previous company, or 0 for the first.
                if ("员工".equals(identifiesStr[i])) {
                    identify = 1;
                } else if ("会员".equals(identifiesStr[i])) {
                    identify = 2;
                }
                ids.setIdentify(identify);
                enterpriseList.add(ids);
            }
        }

        return enterpriseList;
    }

    /**
     * Splits a mixed list into bound companies (getType() == 1) and bound associations (any other
     * type) and stores each as a comma-joined id string under COMPANYIES_BUINDED and
     * ASSOCIATIONS_BUINDED in _bind_companies. Both keys are written every time, so a list holding
     * only companies empties the stored associations, and a null or empty list writes empty
     * strings to both.
     */
    public static void saveUserBindedIds(Context context,List<CommonObj> companies) {
        SharedPreferences mCompanyShareConfig = context.getSharedPreferences(context.getPackageName() + "_bind_companies", context.MODE_MULTI_PROCESS);

        String companyIds = "";
        String associationIds = "";

        if (companies != null && companies.size() > 0) {
            for (int i = 0; i < companies.size(); i++) {
                if (companies.get(i).getType() == 1) {
                    companyIds += companies.get(i).getId() + ",";
                } else {
                    associationIds += companies.get(i).getId() + ",";
                }
            }
            // Same single trailing-comma trim; ids 5 and 9 of type 1 give "5,9".
            if (companyIds.length() > 1 && companyIds.endsWith(",")) {
                companyIds = companyIds.substring(0, companyIds.length() - 1);
            }
            if (associationIds.length() > 1 && associationIds.endsWith(",")) {
                associationIds = associationIds.substring(0, associationIds.length() - 1);
            }
        }

        if (StringHelper.notNull(mCompanyShareConfig)) {
            SharedPreferences.Editor edit = mCompanyShareConfig.edit();
            edit.putString("COMPANYIES_BUINDED", companyIds);
            edit.putString("ASSOCIATIONS_BUINDED", associationIds);

            edit.commit();
        }
    }

    /**
     * Parses COMPANYIES_BUINDED back into Integers, so "5,9" gives 5 and 9. Returns null rather
     * than an empty list when nothing is stored, so callers must null-check. Each entry must be a
     * decimal int or Integer.valueOf throws NumberFormatException.
     */
    public static List<Integer> getUserBindedCompaniesId(Context context) {
        SharedPreferences mCompanyShareConfig = context.getSharedPreferences(context.getPackageName() + "_bind_companies", context.MODE_MULTI_PROCESS);
        String companyIds = mCompanyShareConfig.getString("COMPANYIES_BUINDED", "");
        List<Integer> idList = null;

        if (!StringHelper.isEmpty(companyIds)) {
            String[] idsStr = companyIds.split(",");
            Integer[] ids = new Integer[idsStr.length];
            for (int i = 0; i < idsStr.length; i++) {
                ids[i] = Integer.valueOf(idsStr[i]);
            }
            // The boxed array is wrapped with Arrays.asList from com.ta.common, not java.util.
            idList = Arrays.asList(ids);
        }

        return idList;
    }

    /**
     * Same parsing for ASSOCIATIONS_BUINDED, also returning null when nothing is stored.
     */
    public static List<Integer> getUserBindedAssociationsId(Context context) {
        SharedPreferences mCompanyShareConfig = context.getSharedPreferences(context.getPackageName() + "_bind_companies", context.MODE_MULTI_PROCESS);
        String companiesId = mCompanyShareConfig.getString("ASSOCIATIONS_BUINDED", "");
        List<Integer> idList = null;

        if (!StringHelper.isEmpty(companiesId)) {
            String[] idsStr = companiesId.split(",");
            Integer[] ids = new Integer[idsStr.length];
            for (int i = 0; i < idsStr.length; i++) {
                ids[i] = Integer.valueOf(idsStr[i]);
            }
            idList = Arrays.asList(ids);
        }

        return idList;
    }

    /**
     * Overwrites ASSOCIATIONS_BUINDED with a caller-built string, which must use the
     * comma-separated int form, such as "3,7", for getUserBindedAssociationsId to parse it.
     */
    public static void saveUserBindedAssociationsId(Context context, String ids) {
        SharedPreferences mCompanyShareConfig = context.getSharedPreferences(context.getPackageName() + "_bind_companies", context.MODE_MULTI_PROCESS);

        if (StringHelper.notNull(mCompanyShareConfig)) {
            SharedPreferences.Editor edit = mCompanyShareConfig.edit();
            edit.putString("ASSOCIATIONS_BUINDED", ids);
            edit.commit();
        }
    }

    /**
     * Overwrites COMPANYIES_BUINDED with a caller-built string in the same comma-separated int
     * form read by getUserBindedCompaniesId.
     */
    public static void saveUserBindedCompaniesId(Context context, String ids) {
        SharedPreferences mCompanyShareConfig = context.getSharedPreferences(context.getPackageName() + "_bind_companies", context.MODE_MULTI_PROCESS);

        if (StringHelper.notNull(mCompanyShareConfig)) {
            SharedPreferences.Editor edit = mCompanyShareConfig.edit();
            edit.putString("COMPANYIES_BUINDED", ids);
            edit.commit();
        }
    }

    /**
     * Empties only the company id string by storing "" rather than removing the key; associations
     * are kept.
     */
    public static void clearUserBindedCompanies(Context context) {
        SharedPreferences mCompanyShareConfig = context.getSharedPreferences(context.getPackageName() + "_bind_companies", context.MODE_MULTI_PROCESS);

        if (StringHelper.notNull(mCompanyShareConfig)) {
            SharedPreferences.Editor edit = mCompanyShareConfig.edit();
            edit.putString("COMPANYIES_BUINDED", "");
            edit.commit();
        }
    }

    /**
     * Empties only the association id string; company ids are kept.
     */
    public static void clearUserBindedAssociations(Context context) {
        SharedPreferences mCompanyShareConfig = context.getSharedPreferences(context.getPackageName() + "_bind_companies", context.MODE_MULTI_PROCESS);

        if (StringHelper.notNull(mCompanyShareConfig)) {
            SharedPreferences.Editor edit = mCompanyShareConfig.edit();
            edit.putString("ASSOCIATIONS_BUINDED", "");
            edit.commit();
        }
    }

    /**
     * Empties both id strings in one commit; the list stored by saveUserBindeds under the
     * ENTERPRISE_* keys of the same file is kept.
     */
    public static void clearUserBindedIds(Context context) {
        SharedPreferences mCompanyShareConfig = context.getSharedPreferences(context.getPackageName() + "_bind_companies", context.MODE_MULTI_PROCESS);

        if (StringHelper.notNull(mCompanyShareConfig)) {
            SharedPreferences.Editor edit = mCompanyShareConfig.edit();
            edit.putString("COMPANYIES_BUINDED", "");
            edit.putString("ASSOCIATIONS_BUINDED", "");
            edit.commit();
        }
    }

    /**
     * Stores the session id under PHPSESSID in the general file, re-fetching mShareConfig first.
     */
    public static void saveSession(Context context, String session_id) {
        mShareConfig = context.getSharedPreferences(context.getPackageName(), context.MODE_MULTI_PROCESS);

        if (StringHelper.notNull(mShareConfig)) {
            SharedPreferences.Editor edit = mShareConfig.edit();
            edit.putString("PHPSESSID", session_id);
            edit.commit();
        }
    }

    /**
     * Returns "" when no session was saved, reusing the cached handle when one exists.
     */
    public static String getSession(Context context) {
        if (mShareConfig == null) {
            mShareConfig = context.getSharedPreferences(context.getPackageName(), context.MODE_MULTI_PROCESS);
        }

        return mShareConfig.getString("PHPSESSID", "");
    }

    /**
     * Sets PHPSESSID to "" instead of removing it, so getSession returns "" in both cases.
     */
    public static void clearSession(Context context) {
        mShareConfig = context.getSharedPreferences(context.getPackageName(), context.MODE_MULTI_PROCESS);

        if (StringHelper.notNull(mShareConfig)) {
            SharedPreferences.Editor edit = mShareConfig.edit();
            edit.putString("PHPSESSID", "");
            edit.commit();
        }
    }
    
    
    /**
     * Stores the network-check switch under if_check_network; getIfNetworkCheck defaults it to
     * false when unset.
     */
    public static void setIfNetworkCheck(Context context, boolean isChcked) {
        mShareConfig = context.getSharedPreferences(context.getPackageName(), context.MODE_MULTI_PROCESS);

        if (StringHelper.notNull(mShareConfig)) {
            SharedPreferences.Editor edit = mShareConfig.edit();
            edit.putBoolean("if_check_network", isChcked);
            edit.commit();
        }
    }
    
    public  static Boolean getIfNetworkCheck(Context context){
    	 if (mShareConfig == null) {
             mShareConfig = context.getSharedPreferences(context.getPackageName(), context.MODE_MULTI_PROCESS);
         }
         return mShareConfig.getBoolean("if_check_network", false);
    }
  
    /**
     * Stores a class name under TOP_ACTIVITY_CLASS; getTopActivityName returns "" when it is
     * absent or when the handle fails CommonUtils.notNull.
     */
    public static void saveTopActivityName(Context context, String className) {
        if (mShareConfig == null) {
            mShareConfig = context.getSharedPreferences(context.getPackageName(), context.MODE_MULTI_PROCESS);
        }

        if (CommonUtils.notNull(mShareConfig)) {
            SharedPreferences.Editor edit = mShareConfig.edit();
            edit.putString("TOP_ACTIVITY_CLASS", className);
            edit.commit();
        }
    }

    public static String getTopActivityName(Context context) {
        if (mShareConfig == null) {
            mShareConfig = context.getSharedPreferences(context.getPackageName(), context.MODE_MULTI_PROCESS);
        }

        if (CommonUtils.notNull(mShareConfig)) {
            return mShareConfig.getString("TOP_ACTIVITY_CLASS", "");
        } else {
            return "";
        }
    }
    
    
    /**
     * Caches province JSON as one string under PROVINCE_JSON; getProviceJson returns "" until it
     * is saved.
     */
    public static void saveProvinceJson(Context context, String provinceJson) {
        if (mShareConfig == null) {
            mShareConfig = context.getSharedPreferences(context.getPackageName(), context.MODE_MULTI_PROCESS);
        }

        if (CommonUtils.notNull(mShareConfig)) {
            SharedPreferences.Editor edit = mShareConfig.edit();
            edit.putString("PROVINCE_JSON", provinceJson);
            edit.commit();
        }
    }
    
    public static String getProviceJson(Context context) {
        if (mShareConfig == null) {
            mShareConfig = context.getSharedPreferences(context.getPackageName(), context.MODE_MULTI_PROCESS);
        }

        if (CommonUtils.notNull(mShareConfig)) {
            return mShareConfig.getString("PROVINCE_JSON", "");
        } else {
            return "";
        }
    }
    
    
    
    /**
     * Caches city JSON under CITY_JSON; getCityJson returns "" until it is saved.
     */
    public static void saveCityJson(Context context, String cityJson) {
        if (mShareConfig == null) {
            mShareConfig = context.getSharedPreferences(context.getPackageName(), context.MODE_MULTI_PROCESS);
        }

        if (CommonUtils.notNull(mShareConfig)) {
            SharedPreferences.Editor edit = mShareConfig.edit();
            edit.putString("CITY_JSON", cityJson);
            edit.commit();
        }
    }

    public static String getCityJson(Context context) {
        if (mShareConfig == null) {
            mShareConfig = context.getSharedPreferences(context.getPackageName(), context.MODE_MULTI_PROCESS);
        }

        if (CommonUtils.notNull(mShareConfig)) {
            return mShareConfig.getString("CITY_JSON", "");
        } else {
            return "";
        }
    }
	
	/**
	 * Saves city name, address and coordinates; the doubles are stored as text by string
	 * concatenation, so 116.4 becomes "116.4". A null location writes nothing and leaves the
	 * previous values.
	 */
	public static void saveLocation(Context context, MyLocation location) {
        if (mShareConfig == null) {
            mShareConfig = context.getSharedPreferences(context.getPackageName(), context.MODE_MULTI_PROCESS);
        }

        if (location != null  && CommonUtils.notNull(mShareConfig)) {
            SharedPreferences.Editor edit = mShareConfig.edit();
            edit.putString("CITY", location.getCname());
            edit.putString("CITY_ADDRESS", location.getAddress());
            edit.putString("LONGITUDE", location.getLongitude()+"");
            edit.putString("LATITUDE", location.getLatitude()+"");
            edit.commit();
        }
    }
    
    /**
     * Returns a new MyLocation filled from the stored strings. Latitude and longitude are parsed
     * with Double.valueOf only when non-empty, and otherwise keep whatever MyLocation itself
     * holds; stored text that is not a number makes Double.valueOf throw NumberFormatException.
     */
    public static MyLocation getLocation(Context context) {
        if (mShareConfig == null) {
            mShareConfig = context.getSharedPreferences(context.getPackageName(), context.MODE_MULTI_PROCESS);
        }
        MyLocation location = new MyLocation();
        if (CommonUtils.notNull(mShareConfig)) {
           	location.setCname(mShareConfig.getString("CITY", ""));
           	location.setAddress(mShareConfig.getString("CITY_ADDRESS", ""));
        	String latitude = mShareConfig.getString("LATITUDE", "");
        	if(!StringHelper.isEmpty(latitude)){
        		location.setLatitude(Double.valueOf(latitude));
        	}
        	String longitude = mShareConfig.getString("LONGITUDE", "");
        	if(!StringHelper.isEmpty(longitude)){
        		location.setLongitude(Double.valueOf(longitude));
        	}
        }
       return location;
    }
    
    /**
     * Caches contact JSON under CONTACT_JSON; getContactJson returns "" until it is saved and
     * reads without the notNull guard.
     */
    public static void saveContactJson(Context context, String contactJson) {
        if (mShareConfig == null) {
            mShareConfig = context.getSharedPreferences(context.getPackageName(), context.MODE_MULTI_PROCESS);
        }

        if (CommonUtils.notNull(mShareConfig)) {
            SharedPreferences.Editor edit = mShareConfig.edit();
            edit.putString("CONTACT_JSON", contactJson);
            edit.commit();
        }
    }

    public static String getContactJson(Context context) {
        if (mShareConfig == null) {
            mShareConfig = context.getSharedPreferences(context.getPackageName(), context.MODE_MULTI_PROCESS);
        }
        return mShareConfig.getString("CONTACT_JSON", "");
    }
  
    /**
     * Stores the version number, change text, download path and force flag from ver, all as
     * strings; ver must not be null.
     */
    public static void saveNewVersionInfo(Context context, Version ver) {
        if (mShareConfig == null) {
            mShareConfig = context.getSharedPreferences(context.getPackageName(), context.MODE_MULTI_PROCESS);
        }

        if (CommonUtils.notNull(mShareConfig)) {
        	SharedPreferences.Editor edit = mShareConfig.edit();
            edit.putString("VERSION_NUM", ver.getVersion());
            edit.putString("VER_CONTENT", ver.getContent());
            edit.putString("VER_SOFT_PATH", ver.getSoftPath());
            edit.putString("VER_IS_FORCE", ver.getIs_force());
            edit.commit();
        }
        
    }

    /**
     * Rebuilds a Version, using "1.0" for the number, a fixed change note, "" for the path and "N"
     * for the force flag when their keys are absent.
     */
    public static Version getNewVersionInfo(Context context) {
        if (mShareConfig == null) {
            mShareConfig = context.getSharedPreferences(context.getPackageName(), context.MODE_MULTI_PROCESS);
        }
        Version ver = new Version();
        if (CommonUtils.notNull(mShareConfig)) {
        	ver.setVersion(mShareConfig.getString("VERSION_NUM", "1.0"));
        	ver.setContent(mShareConfig.getString("VER_CONTENT", "做了一些优化"));
        	ver.setSoftPath(mShareConfig.getString("VER_SOFT_PATH", ""));
        	ver.setIs_force(mShareConfig.getString("VER_IS_FORCE", "N"));
        }
        
        return ver;
    }
  
    /**
     * Sets only VERSION_NUM to "0.0", keeping content, path and force flag; afterwards
     * getNewVersionInfo reports "0.0" rather than the "1.0" used when the key was never written.
     */
    public static void clearNewVersionInfo(Context context) {
        if (mShareConfig == null) {
            mShareConfig = context.getSharedPreferences(context.getPackageName(), context.MODE_MULTI_PROCESS);
        }
        if (CommonUtils.notNull(mShareConfig)) {
        	 SharedPreferences.Editor edit = mShareConfig.edit();
             edit.putString("VERSION_NUM", "0.0");
             edit.commit();
        }
        
    }
    
    /**
     * Stores the keep-alive value under HTTP_KEEP_ALIVE, read back by getHttpKeepAlive.
     */
    public static void saveHttpKeepAlive(Context context, int seconds){
    	if (mShareConfig == null) {
            mShareConfig = context.getSharedPreferences(context.getPackageName(), context.MODE_MULTI_PROCESS);
        }

        if (CommonUtils.notNull(mShareConfig)) {
            SharedPreferences.Editor edit = mShareConfig.edit();
            edit.putInt("HTTP_KEEP_ALIVE", seconds);
            edit.commit();
        }
    }
    
    /**
     * Returns 120 when the key was never written but 10 when the cached handle fails
     * CommonUtils.notNull, so the two fallbacks differ.
     */
    public static Integer getHttpKeepAlive(Context context){
    	if (mShareConfig == null) {
            mShareConfig = context.getSharedPreferences(context.getPackageName(), context.MODE_MULTI_PROCESS);
        }
        if (CommonUtils.notNull(mShareConfig)) {
            return mShareConfig.getInt("HTTP_KEEP_ALIVE", 120);
        } else {
            return 10;
        }
    }
    
    /**
     * Stores the chat keep-alive value under HTTP_CHAT_KEEP_ALIVE, separate from the general
     * keep-alive.
     */
    public static void saveHttpChatKeepAlive(Context context, int seconds){
    	if (mShareConfig == null) {
            mShareConfig = context.getSharedPreferences(context.getPackageName(), context.MODE_MULTI_PROCESS);
        }

        if (CommonUtils.notNull(mShareConfig)) {
            SharedPreferences.Editor edit = mShareConfig.edit();
            edit.putInt("HTTP_CHAT_KEEP_ALIVE", seconds);
            edit.commit();
        }
    }
    
    /**
     * Returns 6 when the key was never written and 10 when the handle fails CommonUtils.notNull.
     */
    public static Integer getHttpChatKeepAlive(Context context){
    	if (mShareConfig == null) {
            mShareConfig = context.getSharedPreferences(context.getPackageName(), context.MODE_MULTI_PROCESS);
        }
        if (CommonUtils.notNull(mShareConfig)) {
            return mShareConfig.getInt("HTTP_CHAT_KEEP_ALIVE", 6);
        } else {
            return 10;
        }
    }
    
    /**
     * Caches group JSON under GROUP.
     */
    public static void saveGroupJson(Context context, String groupJson){
    	if (mShareConfig == null) {
            mShareConfig = context.getSharedPreferences(context.getPackageName(), context.MODE_MULTI_PROCESS);
        }

        if (CommonUtils.notNull(mShareConfig)) {
            SharedPreferences.Editor edit = mShareConfig.edit();
            edit.putString("GROUP", groupJson);
            edit.commit();
        }
    }
    
    /**
     * Unlike the other JSON getters this returns null, not "", when nothing is saved, so callers
     * must handle null.
     */
    public static String getGroupJson(Context context){
    	if (mShareConfig == null) {
            mShareConfig = context.getSharedPreferences(context.getPackageName(), context.MODE_MULTI_PROCESS);
        }
        if (CommonUtils.notNull(mShareConfig)) {
            return mShareConfig.getString("GROUP", null);
        }
        return null;
    }
    /*******************************新联系人申请数*******************************/
    public static void saveNewContactApplyCount(Context context, int applyCount){
    	// Stores the count under NEW_CONTACT_APPLY_COUNT; getNewContactApplyCount returns 0 when
    	// it is unset or when the handle fails the notNull check.
    	if (mShareConfig == null) {
            mShareConfig = context.getSharedPreferences(context.getPackageName(), context.MODE_MULTI_PROCESS);
        }

        if (CommonUtils.notNull(mShareConfig)) {
            SharedPreferences.Editor edit = mShareConfig.edit();
            edit.putInt("NEW_CONTACT_APPLY_COUNT", applyCount);
            edit.commit();
        }
    }
    
    public static Integer getNewContactApplyCount(Context context){
    	if (mShareConfig == null) {
            mShareConfig = context.getSharedPreferences(context.getPackageName(), context.MODE_MULTI_PROCESS);
        }
        if (CommonUtils.notNull(mShareConfig)) {
            return mShareConfig.getInt("NEW_CONTACT_APPLY_COUNT", 0);
        }
        return 0;
    }
    

    
    /*******************************新联系人申请数 END *******************************/
	
    public static void setNotificationSetting(Context context,boolean flag) {
        // Stores the notification switch under NOTIFICATIONABLE.
        if (mShareConfig == null) {
            mShareConfig = context.getSharedPreferences(context.getPackageName(), context.MODE_MULTI_PROCESS);
        }

        if (CommonUtils.notNull(mShareConfig)) {
            SharedPreferences.Editor edit = mShareConfig.edit();
            edit.putBoolean("NOTIFICATIONABLE", flag);
            edit.commit();
        }
    }
    /**
     * Defaults to true, so notifications count as enabled until explicitly turned off; reads
     * without the notNull guard.
     */
    public static boolean getNotificationSetting(Context context) {
        if (mShareConfig == null) {
            mShareConfig = context.getSharedPreferences(context.getPackageName(), context.MODE_MULTI_PROCESS);
        }
        return mShareConfig.getBoolean("NOTIFICATIONABLE", true);
    }
    
    
    /**
     * Stores the notification sound switch under NOTIFICATION_SOUND.
     */
    public static void setNotificationSoundSetting(Context context,boolean flag) {
        if (mShareConfig == null) {
            mShareConfig = context.getSharedPreferences(context.getPackageName(), context.MODE_MULTI_PROCESS);
        }

        if (CommonUtils.notNull(mShareConfig)) {
            SharedPreferences.Editor edit = mShareConfig.edit();
            edit.putBoolean("NOTIFICATION_SOUND", flag);
            edit.commit();
        }
    }
    
    /**
     * Defaults to true when the switch was never written.
     */
    public static boolean getNotificationSoundSetting(Context context) {
        if (mShareConfig == null) {
            mShareConfig = context.getSharedPreferences(context.getPackageName(), context.MODE_MULTI_PROCESS);
        }
        return mShareConfig.getBoolean("NOTIFICATION_SOUND", true);
    }
    
    
    /**
     * Stores the notification vibrate switch under NOTIFICATION_VIBRATE.
     */
    public static void setNotificationVibrateSetting(Context context,boolean flag) {
        if (mShareConfig == null) {
            mShareConfig = context.getSharedPreferences(context.getPackageName(), context.MODE_MULTI_PROCESS);
        }

        if (CommonUtils.notNull(mShareConfig)) {
            SharedPreferences.Editor edit = mShareConfig.edit();
            edit.putBoolean("NOTIFICATION_VIBRATE", flag);
            edit.commit();
        }
    }
    
    /**
     * Defaults to true when the switch was never written, like the other notification getters.
     */
    public static boolean getNotificationVibrateSetting(Context context) {
        if (mShareConfig == null) {
            mShareConfig = context.getSharedPreferences(context.getPackageName(), context.MODE_MULTI_PROCESS);
        }
        return mShareConfig.getBoolean("NOTIFICATION_VIBRATE", true);
    }
    
}
