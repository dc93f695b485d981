/*
 * Base callback for fusion API requests. It can show a loading dialog when created and hides it
 * when the response arrives. onRequestCallback moves the work onto the UI thread, parses the JSON
 * result and hands code, msg and data to the subclass's abstract and optional hooks. On a network
 * failure it logs the error, can report to Bugly, and for request types 107 and 108 shows a retry
 * dialog. That dialog's buttons call back into this same object through ApiNetworkErrCallback.
 */
package com.oblelio.fusionsdk.inf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import com.oblelio.fusionsdk.entity.FsInitParams;
import com.oblelio.fusionsdk.helper.FsLocalSaveHelper;
import com.oblelio.fusionsdk.helper.FusionConfigHelper;
import com.oblelio.fusionsdk.util.JyJsonObject;
import com.oblelio.fusionsdk.util.JyLog;
import com.oblelio.fusionsdk.util.JyUtil;
import com.oblelio.fusionsdk.util.LoadingProgressDialog;
import com.oblelio.fusionsdk.util.PostParamesUtil;
import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * API请求回调
 */
public abstract class ApiRequestCallback implements JyRequestCallback, ApiNetworkErrCallback {
	
	/**
	 * This must be non-null: onRequestCallback calls runOnUiThread on it without a check.
	 */
	private Activity context = null;
	
	/**
	 * This stays null when the two-argument constructor is used, so no loading dialog is shown or
	 * dismissed.
	 */
	private Handler dialogHandler = null;
	
	/**
	 * A null URL is kept as "". The value is only used in error text and reports.
	 */
	private String requestURL = "";

	public ApiRequestCallback(Activity context, String requestUrl){
		this.context = context;
		
		if(requestUrl != null){
			this.requestURL = requestUrl;
		}
	}

	public ApiRequestCallback(final Activity context, final String loadingTip, String requestUrl){
		this.context = context;
		
		if(requestUrl != null){
			this.requestURL = requestUrl;
		}
		initWaitingDialogHandler(context, loadingTip);
	}
	
	/**
	 * 初始化等待中对话框
	 * @param context
	 * @param loadingTip
	 */
	private void initWaitingDialogHandler(final Activity context, final String loadingTip){
        // Bound to the main looper, so show (what 0) and dismiss (what 1) run on the UI thread
        // whichever thread sends them.
        dialogHandler = new Handler(context.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0) {
                	LoadingProgressDialog.getInstance().showProgressDialog(context, loadingTip);
                }
                
                if (msg.what == 1) {
                	// Dismiss is skipped once the activity is finishing.
                	if (context != null && !context.isFinishing()) {
                		LoadingProgressDialog.getInstance().disProgressDialog();
                    }
                }
            }
        };
        
        // The handler is created either way, but show is only posted when the saved setting allows
        // it.
        if(FsLocalSaveHelper.getInstance().isShowLoadingDialog()){
        	if(dialogHandler != null){
        		dialogHandler.sendEmptyMessage(0); //发送等待
        	}
        } 
	}

    public abstract void onApiRequestCallback(int code, String msg, Map<String, Object> data);
    
    public void onApiRequestJsonCallback(int code, String msg, JSONObject data){
    	
    }
    
	/**
	 * 返回RequestJson,这里关闭等待对话框
	 */
	public boolean onRequestCallback(final int requestType, final boolean isNetworkSucc, final String result) {
		if(dialogHandler != null){
			// Dismiss is sent even when show never was.
			dialogHandler.sendEmptyMessage(1);//关闭等待
		}
		
    	context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try{
					if(isNetworkSucc){
						Map<String, Object> mapForJson = PostParamesUtil.getMapForJson(result);
						if(mapForJson != null){
							// If "code" is missing, the Integer unboxing throws
							// NullPointerException. The catch below only logs it, and neither hook
							// is called.
							int code = (Integer) mapForJson.get("code");
							String msg = (String)mapForJson.get("msg");
							
							onApiRequestCallback(code, msg, mapForJson);
							
							// The raw result is parsed a second time here for the JSON hook, after
							// the map hook has already run.
							onApiRequestJsonCallback(code, msg, new JSONObject(result));
						}else{
							// When the result can't be mapped, both hooks get -1 and null data.
							onApiRequestCallback(-1, "API请求发生服务器错误！请联系GM解决", null);
							onApiRequestJsonCallback(-1, "API请求发生服务器错误！请联系GM解决", null);
						}
					}else{
						String strErrTip = getApiErrorTip(requestType, result);
						JyLog.e("发送API请求数据失败, 网络连接出错!" + strErrTip);
						
						// 异常上报
							String isBugly = FusionConfigHelper.getInstance().getSdkParam("is_bugly");
							// Bugly reporting happens only when the config param is exactly "1".
							if (isBugly != null && "1".equals(isBugly)) {
								// Bugly统计
								Throwable e = new Throwable("发送API请求数据失败, 网络连接出错requestType = " + requestType  + "\r\n" + requestURL + "\r\nresult:" + (result == null ? "" : result));
								CrashReport.postCatchedException(e);
								BuglyLog.setCache(1024);
								BuglyLog.e("BuglyLog onRequestCallback " + "onRequestCallback", "onRequestCallback onRequestCallback发送API请求数据失败, 网络连接出错requestType = " + requestType + "\r\n" + requestURL + "\r\nresult:" + (result == null ? "" : result) );
							}
						
						// Other request types only get logged and reported; the tip and the
						// reconnect dialog appear only for 107 and 108.
						if (requestType == 107 
								|| requestType == 108) {
							
							if (FsLocalSaveHelper.getInstance().isShowErrTip() && context != null) {
								JyUtil.showTip(context, "发送API请求数据失败, 网络连接出错requestType = " + requestType + "\r\n" + requestURL + "\r\nresult:" + (result == null ? "" : result) );
							}
							
							// Passing this works because the class implements
							// ApiNetworkErrCallback, so subclasses receive the OK or cancel
							// choice.
							doApiNetworkErrCallback(context, ApiRequestCallback.this);//执行网络错误弹出对话框处理
						}
					}
				}catch (Exception e) {
					JyLog.e("onRequestCallback Exception:" + e.getMessage(), e);
				}
			}
		});
    	
		// Returns false at once, before the posted runnable has run.
		return false;
	}
	
	private String getApiErrorTip(int requestType, String result){
		StringBuilder strTip = new StringBuilder();
		strTip.append("API请求错误 [");
		strTip.append("  requestType=");
		strTip.append(requestType);
		strTip.append(", result=");
		strTip.append(result);
		strTip.append("]");
		// For requestType 107 and a null result, this gives "API请求错误 [  requestType=107,
		// result=null]".
		return strTip.toString();
	}
	
	/**
	 * 执行网络连接错误处理
	 * @param context
	 * @param networkErrCallback
	 */
	private void doApiNetworkErrCallback(final Activity context, final ApiNetworkErrCallback networkErrCallback){
		FsInitParams fsInitParams = FsLocalSaveHelper.getInstance().getFsInitParams();
		// Type 1 shows OK and Cancel, type 2 shows OK only, and any other value shows no dialog.
		if(fsInitParams.networkErrorReconnectType == 1){
			newNetworkConnDialog(context, networkErrCallback).setNegativeButton("取消", new DialogInterface.OnClickListener(){
				@Override
				public void onClick(DialogInterface dialog, int which) {
					networkErrCallback.onNetworkErrCancelCallback();
				}
		       }).show();
		}else if(fsInitParams.networkErrorReconnectType == 2){
			newNetworkConnDialog(context, networkErrCallback).show();
		}
	}
	
	/**
	 * 创建一个网络连接失败对话框
	 * @param context
	 * @param networkErrCallback
	 * @return
	 */
	private AlertDialog.Builder newNetworkConnDialog(final Activity context, final ApiNetworkErrCallback networkErrCallback){
		// The dialog is non-cancelable, so back or an outside touch can't close it; only a button
		// can.
		return new AlertDialog.Builder(context)
			.setTitle("网络连接失败")
			.setMessage("请检查网络后重试")
            .setPositiveButton("确定", new DialogInterface.OnClickListener(){
				@Override
				public void onClick(DialogInterface dialog, int which) {
					networkErrCallback.onNetworkErrOkCallback();
				}
	       })   
            .setCancelable(false);
	}

	/**
	 * 获取UserData
	 * @param fsInitParams
	 * @return
	 * @throws JSONException 
	 */
	public abstract JyJsonObject getDataJson(FsInitParams fsInitParams) throws JSONException;
	
}
