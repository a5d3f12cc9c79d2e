/*
 * Holds one PrefsStore, passed in at construction and never replaced.
 */
package app.login.userdata;

import app.prefs2.PrefsStore;

public final class FormHolder {

    public final PrefsStore state;

    public FormHolder(PrefsStore drawer) {
        this.state = drawer;
    }

}
