// Stand-in for the codbking date picker (com.codbking.widget.OnChangeLisener), which no registry
// serves: called with the date each time the user turns the DatePickDialog's picker.
package com.codbking.widget;

import java.util.Date;

public interface OnChangeLisener {
    void onChanged(Date date);
}
