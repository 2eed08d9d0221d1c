// Stand-in for the sign-in service's options: parsed from their stored JSON form.
package com.google.android.gms.auth.api.signin;

import org.json.JSONException;
import org.json.JSONObject;

public final class GoogleSignInOptions {

    public final JSONObject json;

    GoogleSignInOptions(JSONObject json) {
        this.json = json;
    }

    /** Parses stored options; bad text throws JSONException. */
    public static GoogleSignInOptions fromJson(String s) throws JSONException {
        return new GoogleSignInOptions(new JSONObject(s));
    }
}
