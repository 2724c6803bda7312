/*
 * Carries one TextView field, text, and has no behaviour of its own.
 */
package com.daldedex.doctor.adapter;

import android.widget.TextView;

class TextViewHolder {
    TextView text;
}
