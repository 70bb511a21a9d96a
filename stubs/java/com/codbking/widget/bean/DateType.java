// Stand-in for the codbking date picker (com.codbking.widget.bean.DateType), which no registry
// serves: the kind of date the DatePickDialog asks for. Only the constant the app uses.
package com.codbking.widget.bean;

public enum DateType {
    /** Year, month and day. */
    TYPE_YMD
}
