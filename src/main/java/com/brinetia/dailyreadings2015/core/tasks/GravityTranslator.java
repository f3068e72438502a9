/*
 * Maps the ClientActionEnum carried by a failed TaskResult to the ErrorGravity that a
 * BaseTaskCallback uses to surface the error.
 */
package com.brinetia.dailyreadings2015.core.tasks;

import com.brinetia.dailyreadings2015.core.exception.ClientActionEnum;

public final class GravityTranslator {
    public BaseTaskCallback.ErrorGravity convert(ClientActionEnum clientActionEnum) {
        BaseTaskCallback.ErrorGravity gravity;

        // A null action falls back to TOAST, as does any unlisted value, so convert never returns
        // PROMPT.
        if(clientActionEnum != null) {
            switch(clientActionEnum) {
                case INVALID_USER_TOKEN:
                case INVALID_AUTHENTICATION:
                case USER_NOT_VERIFIED:
                    gravity = BaseTaskCallback.ErrorGravity.LOGOUT_USER;
                    break;

                default:
                    gravity = BaseTaskCallback.ErrorGravity.TOAST;
                    break;
            }
        } else {
            gravity = BaseTaskCallback.ErrorGravity.TOAST;
        }

        return gravity;
    }
}
