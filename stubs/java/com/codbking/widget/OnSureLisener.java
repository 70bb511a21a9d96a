// Stand-in for the codbking date picker (com.codbking.widget.OnSureLisener), which no registry
// serves: called with the chosen date when the user confirms the DatePickDialog.
package com.codbking.widget;

import java.util.Date;

public interface OnSureLisener {
    void onSure(Date date);
}
