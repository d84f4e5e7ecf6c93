/* Stand-in for the Google Drive API's app-folder scope, which games sign-in asks for; see GoogleSignIn. */
package com.google.android.gms.drive;

import com.google.android.gms.common.api.Scope;

public class Drive {
    public static final Scope SCOPE_APPFOLDER = new Scope("drive.appfolder");
}
