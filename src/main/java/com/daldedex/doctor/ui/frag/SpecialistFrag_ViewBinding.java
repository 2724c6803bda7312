package com.daldedex.doctor.ui.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldedex.doctor.R;

public class SpecialistFrag_ViewBinding<T extends SpecialistFrag> implements Unbinder {
  protected T target;

  private View tv_CityView;

  private View tv_HospitalView;

  private View tv_DepartmentsView;

  @UiThread
  public SpecialistFrag_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mBlack = Utils.findRequiredViewAsType(source, R.id.ll_Black, "field 'mBlack'", LinearLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_City, "field 'mCity' and method 'clickCity'");
    target.mCity = Utils.castView(view, R.id.tv_City, "field 'mCity'", TextView.class);
    tv_CityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCity(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Hospital, "field 'mHospital' and method 'clickHospital'");
    target.mHospital = Utils.castView(view, R.id.tv_Hospital, "field 'mHospital'", TextView.class);
    tv_HospitalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickHospital(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Departments, "field 'mDepartments' and method 'clickDepartments'");
    target.mDepartments = Utils.castView(view, R.id.tv_Departments, "field 'mDepartments'", TextView.class);
    tv_DepartmentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDepartments(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRv = null;
    target.mBlack = null;
    target.mSwipeRefreshLayout = null;
    target.mCity = null;
    target.mHospital = null;
    target.mDepartments = null;

    tv_CityView.setOnClickListener(null);
    tv_CityView = null;
    tv_HospitalView.setOnClickListener(null);
    tv_HospitalView = null;
    tv_DepartmentsView.setOnClickListener(null);
    tv_DepartmentsView = null;

    this.target = null;
  }
}
