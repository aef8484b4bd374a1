// Stand-in for the EasyLicensesDialog library, which no registry here serves. It holds only the
// member that MainActivity uses: the context that its "Activity Not Found" toast is shown on.
package com.marcoscg.easylicensesdialog;

import android.content.Context;

public class EasyLicensesDialog {
    public static Context context;
}
