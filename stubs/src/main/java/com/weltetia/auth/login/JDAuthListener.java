// Stand-in for the third-party sign-in SDK (only its logging/AuthLog is in the tree): the listener it calls.
package com.weltetia.auth.login;

import org.json.JSONObject;

public interface JDAuthListener {
    void onSuccess(JSONObject result);

    void onError(JSONObject error);
}
