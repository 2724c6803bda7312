/*
 * Gives each request class one protected listener field, view, bounded to ResultCallback.
 */
package com.daldedex.doctor.presenter;

import com.daldedex.doctor.callback2.ResultCallback;

/**
 * 所有网络请求base
 */
public abstract class BaseRequest<T extends ResultCallback<?>>{
	
	protected T view;
	
}
