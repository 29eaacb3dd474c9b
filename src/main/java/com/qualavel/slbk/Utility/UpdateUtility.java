/*
 * Reads the installed version code and, when it is lower than a fixed target, starts an
 * UpdateManager update check.
 */
package com.qualavel.slbk.Utility;

import android.content.Context;
import android.content.pm.PackageManager;

import com.qualavel.slbk.request.UpdateManager;

public class UpdateUtility {
	/*
	* 获取版本code
	* versionCode:相当于版本标示
	* context:上下文
	* */
	public static int getVerCode(Context context) {
		// Stays -1 when the package is not found, because that exception is swallowed; any other
		// failure is printed and gives 0.
		int verCode = -1;
		try {
			verCode = context.getPackageManager().getPackageInfo(
					"com.example.six", 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {} catch (Exception e) {
			e.printStackTrace();
			verCode = 0;
		}
		return verCode;
	}
	/*
	* 版本更新
	 * 获取当前的版本Code
	 * 与新版本Code进行比较
	 * 如果比当前版本高，进行更新提示
	 * */
	public static void UpdateVerCode(Context context){
		try {
			int current_version=getVerCode(context);
			// The target is fixed at 2, so any code below 2, including -1 and 0 from failed
			// lookups, runs checkUpdateInfo.
			int new_version=2;
	        if(new_version>current_version){
				//如果新版本号比当前版本号高
				UpdateManager mUpdateManager=new UpdateManager(context);
				mUpdateManager.checkUpdateInfo();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
