/*
 * Holds the user-facing texts for update prompts, permission requests, refresh hints and error
 * dialogs, chosen once between Chinese and English. The static initializer runs when the class is
 * first used and reads the default locale through getLocaleTag. One branch then assigns every one
 * of the public static fields, and later locale changes do not refresh them. The message methods
 * build their text on each call: only getMissingIdMessage tests the locale, while
 * getUnboundModuleMessage and getPullRefreshUnboundMessage return the same Chinese text whatever
 * the locale.
 */
package com.evdavex;

import java.util.Locale;

/**
 * UpdateStrings.java
 * 更新提示框相关语言
 */

public final class UpdateStrings {

    /**
     * Returns a fixed three-line text joined with \n, and no locale check is made.
     */
    public static final String getUnboundModuleMessage() {
        return "模块未绑定"
            + "\n" + "如果您使用了apploader进行调试，请在网站控制台绑定后编译正式版使用；"
            + "\n" + "如果您使用了自定义loader进行调试，请绑定模块后重新编译自定义loader即可";
    }

    /**
     * Places id on its own line between the lead-in and the closing lines, giving six lines in
     * all. Both branches assign identical text, so the locale test does not change the result. A
     * null id is appended as the text null by string concatenation.
     */
    public static final String getMissingIdMessage(String id) {
        boolean CH = getLocaleTag().toLowerCase().startsWith("zh");
        String msg = "";
        if (CH) {
            msg = "调试路径下未找到id为：";
            msg+="\n";
            msg+=id;
            msg+="\n";
            msg+="的项目";
            msg+="\n";
            msg+="请确认本项目config文件中id是否与服务器端一致";
        } else {
            msg = "调试路径下未找到id为：";
            msg+="\n";
            msg+=id;
            msg+="\n";
            msg+="的项目";
            msg+="\n";
            msg+="请确认本项目config文件中id是否与服务器端一致";
        }
        return msg;
    }

	/**
	 * These fields are non-final and public, so any code can overwrite them after the static block
	 * has run. Until then they hold the texts for the locale seen at class load.
	 */
	public static String newPatchTitle;
	public static String incrementalUpdate;
	public static String updateNow;
	public static String installNow;
	public static String rebootNow;
	public static String cancel;
	public static String ok;
    public static String finish;
	public static String alertTitle;

	public static String newVersionMessage;
	public static String forceUpdate;
	public static String forceExit;
	public static String updateInfoTitle;
	public static String latestVersion;
	public static String updateDescription;
	public static String releaseTime;
	public static String downloadPackage;
    public static String downloadPatch;
	public static String downloadSuccess;

    public static String updateFailedMessage;
    public static String forceUpdateMessage;
    public static String patchDownloadedMessage;
    public static String updateSuccessMessage;
    /**
     * Both languages supply five entries in the same stage order, so a given index names the same
     * stage in either.
     */
    public static String[] loadingStates;

    /**
     * In each language, confirmLabel and ok hold the same text but are separate fields, so
     * reassigning one leaves the other unchanged.
     */
    public static String back;
    public static String confirmLabel;
    public static String reminderTitle;
    public static String ignore;
    public static String deny;
    public static String grantPermission;

    public static String continueLabel;
    public static String exit;
    public static String messageTitle;
    public static String pleaseWait;

    public static String ellipsis;
    public static String exitConfirmMessage;
    public static String exitPromptTitle;
    public static String errorTitle;
    public static String resourceMissingMessage;
    public static String configMissingMessage;
    public static String rootDeviceMessage;

    public static String loadingLabel;
    /**
     * The permission text is stored as a prefix and a suffix. The English values carry no leading
     * or trailing spaces.
     */
    public static String needPermissionPrefix;
    public static String permissionSuffix;
    public static String certificateProblemMessage;
    public static String checkingTrustedLabel;

    public static String appRestrictedMessage;
    public static String pullToRefreshHint;
    public static String releaseToRefreshHint;
    public static String lastUpdateLabel;
    public static String refreshingLabel;
    public static String chooseMailAppLabel;

    public static String downloadAttachmentLabel;
    public static String downloadFailedLabel;
    public static String noAppFoundMessage;
    public static String selectDateHint;
    public static String selectTimeHint;
    public static String newReminderTitle;

    public static String signatureTamperedMessage;
    /**
     * As the only final field, it must be assigned exactly once on each path through the static
     * block, which the compiler enforces.
     */
    public static final String manifestLoadErrorMessage;

    static {
        // Evaluated once during class initialization. The tag is lowercased before the prefix
        // test, so zh-CN, zh-TW and plain zh all select Chinese, and anything else, such as en-US,
        // falls through to English.
        final boolean CH = getLocaleTag().toLowerCase().startsWith("zh");
        if (CH) {
        	incrementalUpdate = "增量更新";
        	newPatchTitle = "您有新的更新包";
        	updateNow = "立即更新";
        	installNow = "立即安装";
            rebootNow = "立即重启";
        	cancel = "取消";
        	ok = "确定";
            finish = "完成";
        	alertTitle = "提示";
            newVersionMessage = "有新版本啦！";
            forceUpdate = "强制更新";
            forceExit = "强制关闭";
            updateInfoTitle = "更新提示";
            latestVersion = "最新版本";
            updateDescription = "更新描述";
            releaseTime = "发布时间";
            downloadPackage = "下载安装包";
            downloadPatch = "下载更新包";
            downloadSuccess = "下载成功";
            updateFailedMessage = "更新失败";
            forceUpdateMessage = "强制更新版本，必须安装新的版本才能继续使用";
            patchDownloadedMessage = "更新包下载成功，将在下次启动应用时起作用";
            updateSuccessMessage = "更新成功！重启应用生效。";
            loadingStates = new String[] { "开始更新", "下载更新", "安装更新", "结束更新", "更新错误" };
            back = "返回";
            confirmLabel = "确定";
            reminderTitle = "提醒";
            ignore = "忽略";
            deny = "拒绝";
            grantPermission = "去允许";
            continueLabel = "继续";
            exit = "退出";
            messageTitle = "消息";
            pleaseWait = "请稍候";
            ellipsis = "...";
            exitConfirmMessage = "确定要退出程序吗？";
            exitPromptTitle = "退出提示";
            errorTitle = "错误提示";
            resourceMissingMessage = "缺少必须的资源!";
            configMissingMessage = "应用config文件损坏或不存在!";
            rootDeviceMessage = "Root设备不允许使用本应用!";
            loadingLabel = "加载中";
            needPermissionPrefix = "需要获取您的";
            permissionSuffix = "使用权限，请允许";
            certificateProblemMessage = "该网站的安全证书有问题。";
            checkingTrustedLabel = "正在安全认证";
            appRestrictedMessage = "您的应用被限制运行";
            pullToRefreshHint = "下拉可以刷新...";
            releaseToRefreshHint = "松开可以刷新...";
            lastUpdateLabel = "最后更新";
            refreshingLabel = "刷新中";
            chooseMailAppLabel = "选择发送邮件程序";
            downloadAttachmentLabel = "下载附件";
            downloadFailedLabel = "下载失败";
            noAppFoundMessage = "未找到可执行的应用";
            selectDateHint = "请选择日期";
            selectTimeHint = "请选择时间";
            newReminderTitle = "新的提醒";
            signatureTamperedMessage = "应用签名被篡改";
            manifestLoadErrorMessage = "无法加载清单文件，请检查是否存在assets/widget/config.xml文件，并确保其完整性。";
        } else {
            // The English branch assigns the same fields in a different order. The order has no
            // effect because each step is an independent assignment.
            newPatchTitle = "Got a new patch";
        	incrementalUpdate = "Patch update";
        	updateNow = "Update";
        	installNow = "Install";
        	cancel = "Cancel";
        	ok = "Ok";
            finish = "Finish";
        	alertTitle = "alert";
            newVersionMessage = "Got a new version！";
            forceUpdate = "Force Update";
            forceExit = "Force Exit";
            rebootNow = "Reboot";
            updateInfoTitle = "Update Info";
            latestVersion = "Latest version";
            updateDescription = "Update description";
            releaseTime = "Release time";
            downloadPackage = "Download package";
            downloadPatch = "Download patch";
            downloadSuccess = "Download success";
            updateFailedMessage = "Download failed";
            forceUpdateMessage = "Under force update, You must install this new version";
            patchDownloadedMessage = "Success! It will be work on next time.";
            updateSuccessMessage = "Success! You must reboot app for work.";
            loadingStates = new String[] { "Ready", "Loading", "Installing", "Ending", "error" };
            back = "Back";
            confirmLabel = "Ok";
            reminderTitle = "Alert";
            ignore = "Ignore";
            deny = "Deny";
            grantPermission = "To Grant";
            continueLabel = "Continue";
            exit = "Exit";
            messageTitle = "Message";
            pleaseWait = "Please wait";
            ellipsis = "...";
            exitConfirmMessage = "Exit Application?";
            exitPromptTitle = "Exit Prompt";
            errorTitle = "Error";
            resourceMissingMessage = "Application Broken!";
            configMissingMessage = "Config File Was Missing!";
            rootDeviceMessage = "Do Not Allow Jailbreak Device!";
            loadingLabel = "Loading";
            needPermissionPrefix = "need";
            permissionSuffix = "permissions";
            certificateProblemMessage = "There are problems with the security certificate for this site.";
            checkingTrustedLabel = "Checking Trusted";
            appRestrictedMessage = "This application be limited";
            pullToRefreshHint = "Pull to refresh...";
            releaseToRefreshHint = "Release to refresh...";
            lastUpdateLabel = "Last update";
            refreshingLabel = "Refreshing";
            chooseMailAppLabel = "Choose application";
            downloadAttachmentLabel = "Download attachment";
            downloadFailedLabel = "Download failed";
            noAppFoundMessage = "Not find any application";
            selectDateHint = "Please select a date";
            selectTimeHint = "Please select a time";
            newReminderTitle = "A new message";
            signatureTamperedMessage = "The apk signature was tampered with";
            manifestLoadErrorMessage = "Unable to load manifest file, please check whether the \"assets/widget/config.xml\" file exists and ensure its integrity.";
        }
    }

    /**
     * Locale.toString joins language and country with underscores, so zh_CN becomes zh-CN and
     * en_US becomes en-US. The only use shown here tests the lowercased start of the tag, so
     * anything after the language code does not affect it.
     */
    public static final String getLocaleTag() {
    	return Locale.getDefault().toString().replace("_", "-");
    }

    /**
     * Inserts moduleId right after the lead-in with no separator. The text does not vary with
     * locale, and a null id appears as null.
     */
    public static final String getPullRefreshUnboundMessage(String moduleId) {
    	return "下拉刷新模块" + moduleId + "未绑定" +
				"\n如果您使用了apploader进行调试，请在网站控制台绑定后编译正式版使用；" +
				"\n如果您使用了自定义loader进行调试，请绑定模块后重新编译自定义loader即可";
    }
}
