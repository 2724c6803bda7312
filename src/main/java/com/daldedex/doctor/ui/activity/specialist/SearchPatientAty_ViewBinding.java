/*
 * Butter Knife binding for SearchPatientAty. It writes the list, empty-text and search-box views
 * into the activity and sends debounced clicks on the back and cancel icons to clickBack and
 * clickCancel. unbind clears those fields, detaches both listeners and drops the activity; a
 * second call throws.
 */
package com.daldedex.doctor.ui.activity.specialist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldedex.doctor.R;

public class SearchPatientAty_ViewBinding<T extends SearchPatientAty> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept only so that unbind can remove their listeners.
   */
  private View backView;
  private View cancelView;

  @UiThread
  public SearchPatientAty_ViewBinding(final T target, View source) {
    this.target = target;
    // Each field lookup needs a view with that id and type; the quoted text names the field in the
    // error raised otherwise.
    target.mSearchListView = Utils.findRequiredViewAsType(source, R.id.list_search, "field 'mSearchListView'", ListView.class);
    target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.txt_empty, "field 'mEmptyText'", TextView.class);
    target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.edt_tool_search, "field 'mSearchEdit'", EditText.class);
    // Back and cancel have no fields, so findRequiredView locates these views only to attach click
    // handlers.
    View view = Utils.findRequiredView(source, R.id.img_tool_back, "method 'clickBack'");
    backView = view;
    // The debounced listener ignores a second click that arrives before the main thread runs
    // again, so a fast double tap calls clickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_tool_cancel, "method 'clickCancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCancel();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSearchListView = null;
    target.mEmptyText = null;
    target.mSearchEdit = null;

    // Listeners are removed before the views are set to null, so later clicks cannot reach the
    // released activity.
    backView.setOnClickListener(null);
    backView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    this.target = null;
  }
}
