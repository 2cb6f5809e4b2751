/*
 * Hosts a full-screen game page from the app's assets in an X5WebView, gated by a one-time consent
 * dialog and, when Config.taptap is set, by TapTap login and anti-addiction checks. onCreate reads
 * the "userChoose" preference: if it is already "T", the game starts at once; otherwise the dialog
 * stores "T" on agreement and starts the game from its button handler. Starting means either
 * tapLogin, whose compliance callback calls createWebsite on a pass, or createWebsite directly.
 * createWebsite asks for permissions, loads the page and exposes a bridge named "RPGGame" for
 * toasts, a device ID, the clipboard, links, quitting and encrypted file saves and loads. The
 * static helpers for hashing, IDs and encryption back that bridge.
 */
package talbenor.mv;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.taptap.sdk.compliance.TapTapCompliance;
import com.taptap.sdk.compliance.TapTapComplianceCallback;
import com.taptap.sdk.compliance.option.TapTapComplianceOptions;
import com.taptap.sdk.core.TapTapSdk;
import com.taptap.sdk.core.TapTapSdkOptions;
import com.taptap.sdk.kit.internal.callback.TapTapCallback;
import com.taptap.sdk.kit.internal.exception.TapTapException;
import com.taptap.sdk.login.TapTapAccount;
import com.taptap.sdk.login.TapTapLogin;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import talbenor.mv.utils.WebViewJavaScriptFunction;
import talbenor.mv.utils.X5WebView;

/**
 * Keeps the web view and the preference editor as fields because the consent dialog's click
 * handler and later lifecycle callbacks use them after onCreate has returned.
 */
public class TBS_X5Activity extends AppCompatActivity {
    /**
     * onCreate replaces this with R.string.app_name before the consent dialog is built, and the
     * dialog's message splices this value in many times, so it must be resolved first.
     */
    public String app_name="测试";
    private X5WebView x5WebView;
    /**
     * One request code covers the whole batch in checkPermission, including the phone-state
     * permission, not only storage.
     */
    public static final int REQUEST_WRITE_EXTERNAL_STORAGE = 1; // 权限申请自定义码
    /**
     * Assigned in onCreate only after userChoose() has been called; the dialog's agree handler
     * reads it on a later click, by which time it is set.
     */
    private SharedPreferences.Editor spWebViewSettingEditor;

    private void restartApplication() {
        final Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        finish();
        overridePendingTransition(0, 0);
        startActivity(intent);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Applies window flags, hides the action bar, then either shows the consent dialog or starts
     * the game straight away when consent was stored earlier. The order matters:
     * requestWindowFeature must come before setContentView, and the web view must be looked up
     * before any start path touches it.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app_name=getString(R.string.app_name);
        // Hardware acceleration is set on the window before any content is attached, so the web
        // view is created with it.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);  // 保持亮屏
        getWindow().setFormat(PixelFormat.TRANSLUCENT);  // 创建后使背景中的指定颜色透明
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);  // 键盘弹出时调整布局
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);  // 隐藏标题栏，必须在setContentView()前调用，否则会闪退
        // getSupportActionBar can return null under a theme without an action bar; requireNonNull
        // turns that into an exception, which is swallowed so startup continues.
        try {  // 隐藏ActionBar
            ActionBar actionBar = Objects.requireNonNull(getSupportActionBar());
            actionBar.hide();
        } catch (Exception e) {
            // ignore
        }
        // The flag reads "T" only after the user has agreed once; any other value, including the
        // "NO" default on first launch, leads to the consent dialog.
        SharedPreferences spWebViewSetting=getApplicationContext().getSharedPreferences("WebViewSetting", Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
        if(!spWebViewSetting.getString("userChoose","NO").equals("T")){
            // The dialog is shown without blocking, so onCreate carries on; nothing here starts
            // the game until the agree button is pressed.
            userChoose();
        }
        spWebViewSettingEditor=spWebViewSetting.edit();
        setContentView(R.layout.x5_activity_main);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS); // 状态栏透明
        getWindow().setStatusBarColor(Color.TRANSPARENT);  // 状态栏透明
        getWindow().setNavigationBarColor(Color.TRANSPARENT);  // 导航栏透明
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);  // 全屏
        // Must be found before hideSystemUI and the start paths below, which all use this view.
        x5WebView = findViewById(R.id.x5web);  // 创建WebView
        x5WebView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        /* ↓ 隐藏状态栏和虚拟按键 ↓ */
        hideSystemUI();  // 隐藏虚拟按键和状态栏
        // Reads the flag again: on first launch it is still unset here, so the dialog handler
        // starts the game instead; on later launches this branch starts it right away.
        if(Objects.equals(spWebViewSetting.getString("userChoose", "NO"), "T")){
            // With TapTap enabled, the page loads only after login and the compliance check pass;
            // otherwise it loads at once.
            if(Config.taptap){ // 检测taptap
                tapLogin();
            }else{
                createWebsite();
            }
            // Clearing the window background and showing the transparent view reveals the page;
            // the agree handler repeats these same three steps on the first-launch path.
            getWindow().getDecorView().setBackground(null); // 设置空白界面
            x5WebView.setBackgroundColor(Color.TRANSPARENT);  // 设置WebView为空白
            x5WebView.setVisibility(View.VISIBLE); // 显示WebView
        }
    }

    /**
     * Shows the blocking consent dialog: agreeing stores "T" and runs the same start path as
     * onCreate, while refusing ends the activity and the process.
     */
    private void userChoose(){
        final DialogInterface.OnClickListener listener = (dialog, which) -> {
            if (which == Dialog.BUTTON_POSITIVE){
                SharedPreferences spWebViewSetting=getApplicationContext().getSharedPreferences("WebViewSetting", Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
                // commit writes synchronously, so the flag is on disk before the game starts, and
                // the next launch skips the dialog even if the process dies right after.
                spWebViewSettingEditor.putString("userChoose","T");
                spWebViewSettingEditor.commit();
                getWindow().getDecorView().setBackground(null); // 设置空白界面
                x5WebView.setBackgroundColor(Color.TRANSPARENT);  // 设置WebView为空白
                x5WebView.setVisibility(View.VISIBLE); // 显示WebView

                if(Config.taptap)// 检测taptap
                    tapLogin();
                else // 进入游戏
                    createWebsite();
            }
            // Refusal finishes the activity and then exits the process, so no part of the game
            // runs without consent.
            if(which == Dialog.BUTTON_NEGATIVE){ // 退出
                finish();
                System.exit(0);
            }
        };
        final AlertDialog dlg = new AlertDialog.Builder(this,android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth).create();
        // Back presses and outside touches cannot dismiss it, so one of the two buttons must be
        // chosen.
        dlg.setCancelable(false); // 背景是否自动消失
        dlg.setTitle("隐私政策");
        dlg.setMessage("1.游戏需要实名认证，可能需要您授权登录和实名认证功能\n" +
                "2.游戏基于html5开发，可能需要使用腾讯TBS服务X5内核\n" +
                "来更好适配您的手机型号.\n" +
                "此服务需要获得您的ip地址，但不会对其进行存储\n" +
                "游戏使用的TapSDK将会收集您的Android ID\n" +
                "3.打开“应用获取设备方向”可以让游戏自动检测屏幕倾斜的方向来保证良好的视觉体验，此功能为非必须\n\n" +
                "示例游戏工作室及其关联方（简称\"我们\"或\"公司\"）作为"+app_name+"的运营者，深知个人信息对您的重要性，我们将按照法律法规的规定，保护您的个人信息及隐私安全。我们制定本\"隐私政策\"并特别提示：希望您在使用"+app_name+"及相关服务前仔细阅读并理解本隐私政策，以便做出适当的选择。\n" +
                "\n" +
                "本隐私政策将帮助您了解：\n" +
                "\n" +
                "1、我们会遵循隐私政策收集、使用您的信息，但不会仅因您同意本隐私政策而采用强制捆绑的方式一揽子收集个人信息。\n" +
                "\n" +
                "2、 当您使用或开启相关功能或使用服务时，为实现功能、服务所必需，我们会收集、使用相关信息。\n" +
                "\n" +
                "3、相关敏感权限均不会默认开启，只有经过您的明示授权才会在为实现特定功能或服务时使用，您也可以撤回授权。特别需要指出的是，即使经过您的授权，我们获得了这些敏感权限，也不会在相关功能或服务不需要时而收集您的信息。\n" +
                "\n" +
                "4、本隐私政策适用于您通过"+app_name+"应用程序、供第三方网站和应用程序使用的"+app_name+"软件开发工具包（SDK）和应用程序编程接口（API）方式来访问和使用我们的产品和服务。\n" +
                "\n" +
                "下文将帮您详细了解我们如何收集、使用、存储、传输与保护个人信息；帮您了解查询、访问、删除、更正、撤回授权个人信息的方式。\n" +
                "\n" +
                "1.我们如何收集和使用个人信息\n" +
                "\n" +
                "2.我们如何使用Cookie等同类技术\n" +
                "\n" +
                "3.我们如何共享、转让、公开披露个人信息\n" +
                "\n" +
                "4.我们如何存储个人信息\n" +
                "\n" +
                "5.我们如何保护个人信息的安全\n" +
                "\n" +
                "6.管理您的个人信息\n" +
                "\n" +
                "7.未成年人条款\n" +
                "\n" +
                "8.隐私政策的修订和通知\n" +
                "\n" +
                "9.联系我们\n" +
                "\n" +
                "1.我们如何收集和使用个人信息\n" +
                "\n" +
                "我们会按照如下方式收集您在使用服务时主动提供的，以及通过自动化手段收集您在使用功能或接受服务过程中产生的信息：\n" +
                "\n" +
                "1.1 注册、登录\n" +
                "\n" +
                "1.1.1 当您注册、登录"+app_name+"及相关服务时，您可以通过手机号创建帐号，并且您可以完善相关的网络身份识别信息（头像、昵称、密码），收集这些信息是为了帮助您完成注册。\n" +
                "\n" +
                "1.1.2 您也可以使用第三方帐号登录并使用"+app_name+"，您将授权我们获取您在第三方平台注册的公开信息（头像、昵称以及您授权的其他信息），用于与"+app_name+"帐号绑定，使您可以直接登录并使用本产品和相关服务。\n" +
                "\n" +
                "1.2满足实名认证要求\n" +
                "\n" +
                "为满足相关法律法规政策及相关主管部门的要求，您需要进行实名认证以继续使用和享受本软件及相关服务。我们会在获得您同意或您主动提供的情况下收集您的实名身份信息，该信息属于敏感信息，拒绝提供实名身份信息可能会导致您无法登陆本软件及相关服务或在使用本软件及相关服务过程中受到相应限制；或我们会在您授权同意的情况下，获得您在本软件上的游戏的独立APP版本上的实名认证结果。\n" +
                "\n" +
                "1.3 浏览/搜索/下载/安装/卸载游戏\n" +
                "\n" +
                "当您注册、登录后，您可以体验休闲游戏、参加活动、评论、分享游戏、新游戏预约及心愿单等服务。您的 订单信息 会被用于游戏版权保护，其余相关记录仅用于您查看和管理。上述信息均会与您的"+app_name+"帐号相关联，以便在您的其他设备上进行同步。\n" +
                "\n" +
                "1.4 发布与互动\n" +
                "\n" +
                "1.4.1 信息发布\n" +
                "\n" +
                "a.您发布内容、评论、提问或回答时，我们将收集您发布的信息，并展示您的昵称、头像、发布内容；\n" +
                "\n" +
                "b.用户因使用我们的产品或者服务而被我们收集的信息，例如其他用户发布的信息中可能含有您的部分信息（如：在评论、留言、发布图文、音视频中涉及到与您相关的信息）。\n" +
                "\n" +
                "1.4.2 互动交流\n" +
                "\n" +
                "您主动关注您感兴趣的评论并与之进行互动，进行浏览、回复、点赞或分享内容时，我们会收集您关注的帐号，并向您展示您关注帐号发布内容。\n" +
                "\n" +
                "1.4.3 消息通知\n" +
                "\n" +
                "您知悉并同意，对于您在使用产品及/或服务的过程中提供的您的联系方式（例如：联系电话），我们在运营中可能会向其中的一种或多种发送多类通知，用于用户消息告知、寄送奖品、身份验证、安全验证、用户使用体验调研等用途；此外，我们也可能会以短信、电话的方式，为您提供您可能感兴趣的服务、功能或活动等商业性信息的用途，但请您放心，如您不愿接受这些信息，您可以通过手机短信中提供的退订方式进行退订，也可以直接与我们联系进行退订。\n" +
                "\n" +
                "1.4.4 活动与分享\n" +
                "\n" +
                "在您分享或接收被分享的信息、参加活动等情形下，我们需要访问您的剪切板，读取其中包含的口令、分享码、链接，以实现跳转、分享、活动联动等功能或服务。\n" +
                "\n" +
                "1.5 运营与安全保障\n" +
                "\n" +
                "1.5.1 运营与安全\n" +
                "\n" +
                "我们致力于为您提供安全、可信的产品与使用环境，提供优质、高效、可靠的服务与信息是我们的核心目标。\n" +
                "\n" +
                "1.5.2 设备信息与日志信息\n" +
                "\n" +
                "a.为了保障软件服务的安全、运营的质量及效率，我们会收集您的硬件型号、操作系统版本号、国际移动设备识别码、唯一设备标识符、网络设备硬件地址、IP 地址、WLAN接入点、蓝牙、基站、软件版本号、网络接入方式、类型、状态、网络质量数据、操作、使用、服务日志。\n" +
                "\n" +
                "b.为了预防恶意程序、确保运营质量及效率，我们会收集安装的应用信息或正在运行的进程信息、应用程序的总体运行、使用情况与频率、应用崩溃情况、总体安装使用情况、性能数据、应用来源。\n" +
                "\n" +
                "c.我们可能使用您的帐户信息、设备信息、服务日志信息以及我们关联公司、合作方在获得您授权或依法可以共享的信息，用于判断帐户安全、进行身份验证、检测及防范安全事件。\n" +
                "\n" +
                "1.6 收集、使用个人信息目的变更\n" +
                "\n" +
                "请您了解，随着我们业务的发展，可能会对"+app_name+"的功能和提供的服务有所调整变化。原则上，当新功能或服务与我们当前提供的功能或服务相关时，收集与使用的个人信息将与原处理目的具有直接或合理关联。在与原处理目的无直接或合理关联的场景下，我们收集、使用您的个人信息，会再次进行告知，并征得您的同意。\n" +
                "\n" +
                "1.7 依法豁免征得同意收集和使用的个人信息\n" +
                "\n" +
                "请您理解，在下列情形中，根据法律法规及相关国家标准，我们收集和使用您的个人信息无需征得您的授权同意：\n" +
                "\n" +
                "a.与国家安全、国防安全直接相关的；\n" +
                "\n" +
                "b.与公共安全、公共卫生、重大公共利益直接相关的；\n" +
                "\n" +
                "c.与犯罪侦查、起诉、审判和判决执行等直接相关的；\n" +
                "\n" +
                "d.出于维护个人信息主体或其他个人的生命、财产等重大合法权益但又很难得到本人同意的；\n" +
                "\n" +
                "e.所收集的您的个人信息是您自行向社会公众公开的；\n" +
                "\n" +
                "f.从合法公开披露的信息中收集的您的个人信息的，如合法的新闻报道、政府信息公开等渠道；\n" +
                "\n" +
                "g.根据您的要求签订或履行合同所必需的；\n" +
                "\n" +
                "h.用于维护软件及相关服务的安全稳定运行所必需的，例如发现、处置软件及相关服务的故障；\n" +
                "\n" +
                "i.为合法的新闻报道所必需的；\n" +
                "\n" +
                "j.学术研究机构基于公共利益开展统计或学术研究所必要，且对外提供学术研究或描述的结果时，对结果中所包含的个人信息进行去标识化处理的；\n" +
                "\n" +
                "k.法律法规规定的其他情形。\n" +
                "\n" +
                "特别提示您注意，如信息无法单独或结合其他信息识别到您的个人身份，其不属于法律意义上您的个人信息；当您的信息可以单独或结合其他信息识别到您的个人身份时或我们将无法与任何特定个人信息建立联系的数据与其他您的个人信息结合使用时，这些信息在结合使用期间，将作为您的个人信息按照本隐私政策处理与保护。\n" +
                "\n" +
                "2.我们如何使用Cookie等同类技术\n" +
                "\n" +
                "Cookie 和设备信息标识等同类技术是互联网中普遍使用的技术。当您使用"+app_name+"及相关服务时，我们可能会使用相关技术向您的设备发送一个或多个Cookie 或匿名标识符，以收集、标识您访问、使用本产品时的信息。我们承诺，不会将Cookie 用于本隐私政策所述目的之外的任何其他用途。我们使用Cookie 和同类技术主要为了实现以下功能或服务：\n" +
                "\n" +
                "2.1保障产品与服务的安全、高效运转\n" +
                "\n" +
                "我们可能会设置认证与保障安全性的Cookie 或匿名标识符，使我们确认您是否安全登录服务，或者是否遇到盗用、欺诈及其他不法行为。这些技术还会帮助我们改进服务效率，提升登录和响应速度。\n" +
                "\n" +
                "2.2帮助您获得更轻松的访问体验\n" +
                "\n" +
                "使用此类技术可以帮助您省去重复您填写个人信息、输入搜索内容的步骤和流程（示例：记录搜索、表单填写）。\n" +
                "\n" +
                "2.3 Cookie的清除\n" +
                "\n" +
                "大多数浏览器均为用户提供了清除浏览器缓存数据的功能，您可以在浏览器设置功能中进行相应的数据清除操作。如您进行清除，您可能无法使用由我们提供的、依赖于Cookie的服务或相应功能。\n" +
                "\n" +
                "3.我们如何共享、转让、公开披露个人信息\n" +
                "\n" +
                "3.1 个人信息的共享、转让\n" +
                "\n" +
                "我们不会向第三方共享、转让您的个人信息，除非经过您本人事先授权同意，或者共享、转让的个人信息是去标识化处理后的信息，且共享第三方无法重新识别此类信息的自然人主体\n" +
                "\n" +
                "3.1.1我们可能会共享的个人信息\n" +
                "\n" +
                "为了提升您的多平台互通游戏体验，在您以同一ip/手机号登录并使用魔塔地牢中提供的游戏以及该游戏的独立APP安卓版本时，经您授权同意，我们可能会与该游戏共享您的账号信息、该游戏中的行为日志、游戏进度等信息以实现游戏数据的互通。\n" +
                "\n" +
                "3.1.2 对共享个人信息第三方主体的谨慎评估及责任约束\n" +
                "\n" +
                "a.经您同意，我们只会与第三方共享实现目的所必要的信息。如果第三方因业务需要，确需超出前述授权范围使用个人信息的，该第三方将需再次征求您的同意。\n" +
                "\n" +
                "b. 对我们与之共享您个人信息的第三方，我们将审慎评估该第三方数据使用共享信息的目的，对其安全保障能力进行综合评估，并要求其遵循合作法律协议。我们会对合作方获取信息的软件工具开发包（SDK）、应用程序接口（API）进行严格的安全监测，以保护数据安全。\n" +
                "\n" +
                "3.1.3收购、兼并、重组时个人信息的转让\n" +
                "\n" +
                "随着我们业务的持续发展，我们将有可能进行合并、收购、资产转让，您的个人信息有可能因此而被转移。在发生前述变更时，我们将按照法律法规及不低于本隐私政策所要求的安全标准继续保护或要求个人信息的继受方继续保护您的个人信息，否则我们将要求继受方重新征得您的授权同意。\n" +
                "\n" +
                "3.2 个人信息的公开披露\n" +
                "\n" +
                "我们仅会在以下情况下，且采取符合业界标准的安全防护措施的前提下，才会披露您的个人信息：\n" +
                "\n" +
                "3.2.1 根据您的需求，在您明确同意的披露方式下披露您所指定的信息；\n" +
                "\n" +
                "3.2.2对违规账号、欺诈行为进行处罚公告时，我们会披露相关账号的必要信息。\n" +
                "\n" +
                "3.3 依法豁免征得同意共享、转让、公开披露的个人信息\n" +
                "\n" +
                "请您理解，在下列情形中，根据法律法规及国家标准，我们共享、转让、公开披露您的个人信息无需征得您的授权同意：\n" +
                "\n" +
                "（1）与国家安全、国防安全直接相关的；\n" +
                "\n" +
                "（2）与公共安全、公共卫生、重大公共利益直接相关的；\n" +
                "\n" +
                "（3）与犯罪侦查、起诉、审判和判决执行等直接相关的\n" +
                "\n" +
                "（4）出于维护您或其他个人的生命、财产等重大合法权益但又很难得到本人同意的；\n" +
                "\n" +
                "（5）您自行向社会公众公开的个人信息；\n" +
                "\n" +
                "（6）从合法公开披露的信息中收集个人信息的，如合法的新闻报道、政府信息公开等渠道。\n" +
                "\n" +
                "根据法律规定，共享、转让、披露经去标识化处理的个人信息，且确保数据接收方无法复原并重新识别信息主体的，不属于个人信息的对外共享、转让及公开披露行为，对此类数据的保存及处理将无需另行向您通知并征得您的同意。\n" +
                "\n" +
                "4、我们如何存储个人信息\n" +
                "\n" +
                "4.1 存储地点\n" +
                "\n" +
                "我们依照法律法规的规定，将在境内运营过程中收集和产生的您的个人信息存储于中华人民共和国境内。目前，我们不会将上述信息传输至境外，如果我们向境外传输，我们将会遵循相关国家规定或者征求您的同意。\n" +
                "\n" +
                "4.2 存储期限\n" +
                "\n" +
                "我们仅在为提供"+app_name+"及服务之目的所必需的期间内保留您的个人信息：在您未撤回、删除或未注销帐号期间，我们会保留相关信息。超出必要期限后，我们将对您的个人信息进行删除或匿名化处理，但法律法规另有规定的除外。\n" +
                "\n" +
                "5.我们如何保护个人信息的安全\n" +
                "\n" +
                "5.1我们非常重视您个人信息的安全，将努力采取合理的安全措施（包括技术方面和管理方面）来保护您的个人信息，防止您提供的个人信息被不当使用或在未经授权的情况下被访问、公开披露、使用、修改、损坏、丢失或泄漏。\n" +
                "\n" +
                "5.2我们会使用不低于行业同行的加密技术、匿名化处理及相关合理可行的手段保护您的个人信息，并使用安全保护机制防止您的个人信息遭到恶意攻击。\n" +
                "\n" +
                "5.3我们会建立专门的安全部门、安全管理制度、数据安全流程保障您的个人信息安全。我们采取严格的数据使用和访问制度，确保只有授权人员才可访问您的个人信息，并适时对数据和技术进行安全审计。\n" +
                "\n" +
                "5.4尽管已经采取了上述合理有效措施，并已经遵守了相关法律规定要求的标准，但请您理解，由于技术的限制以及可能存在的各种恶意手段，在互联网行业，即便竭尽所能加强安全措施，也不可能始终保证信息百分之百的安全，我们将尽力确保您提供给我们的个人信息的安全性。\n" +
                "\n" +
                "5.5我们会制定应急处理预案，并在发生用户信息安全事件时立即启动应急预案，努力阻止这些安全事件的影响和后果扩大。一旦发生用户信息安全事件（泄露、丢失）后，我们将按照法律法规的要求，及时向您告知：安全事件的基本情况和可能的影响、我们已经采取或将要采取的处置措施、您可自主防范和降低风险的建议、对您的补救措施。我们将及时将事件相关情况以推送通知、邮件、信函、短信及相关形式告知您，难以逐一告知时，我们会采取合理、有效的方式发布公告。同时，我们还将按照相关监管部门要求，上报用户信息安全事件的处置情况。\n" +
                "\n" +
                "5.6我们谨此特别提醒您，本隐私政策提供的个人信息保护措施仅适用于"+app_name+"软件及相关服务。您一旦离开"+app_name+"及相关服务，浏览或使用其他网站、服务及内容资源，我们将没有能力和直接义务保护您在"+app_name+"及相关服务之外的软件、网站提交的任何个人信息，无论您登录、浏览或使用上述软件、网站是否基于"+app_name+"的链接或引导。\n" +
                "\n" +
                "6.您的权利\n" +
                "\n" +
                "我们非常重视您对个人信息的管理，并尽全力保护您对于您个人信息的查询、访问、修改、删除、撤回同意授权、注销帐号、投诉举报以及设置隐私功能等权利，以使您有能力保障您的隐私和信息安全。\n" +
                "\n" +
                "6.1 访问、删除、更正您的个人信息\n" +
                "\n" +
                "在您使用本服务期间，我们可能会视产品具体情况为您提供相应的操作设置，以便您可以访问、删除、更正您的相关个人信息。\n" +
                "\n" +
                "特别提示您注意，出于安全性和身份识别（如号码申诉服务）的考虑，您可能无法自主修改注册时提交的某些初始注册信息。如您确有需要修改该类注册信息，您可以通过privacy@studio.example与我们进行联系。\n" +
                "\n" +
                "6.2 改变您授权同意范围或撤销授权\n" +
                "\n" +
                "您可以在设备本身操作系统中关闭相关敏感权限改变同意范围或撤回您的授权。\n" +
                "\n" +
                "请您理解，特定的业务功能和服务将需要您的信息才能得以完成，当您撤回同意或授权后，我们无法继续为您提供撤回同意或授权所对应的功能和服务，也不再处理您相应的个人信息。但您撤回同意或授权的决定，不会影响我们此前基于您的授权而开展的个人信息处理。\n" +
                "\n" +
                "6.3 注销帐号\n" +
                "\n" +
                "如果您不再希望使用我们的服务，您可以直接卸载\n" +
                "\n" +
                "6.4 投诉举报\n" +
                "\n" +
                "您可以按照我们公示的制度进行投诉或举报。如果您认为您的个人信息权利可能受到侵害，或者发现侵害个人信息权利的线索，您可以通过privacy@studio.example与我们进行联系， 我们核查后会在30日内反馈您的投诉与举报。\n" +
                "\n" +
                "6.5访问隐私政策\n" +
                "\n" +
                "您可以在注册登录页面，查看本隐私政策的全部内容或在"+app_name+"软件内查看本隐私政策全部内容。\n" +
                "\n" +
                "6.6停止运营向您告知\n" +
                "\n" +
                "如我们停止运营，我们将及时停止收集您个人信息的活动，将停止运营的通知以逐一送达或公告的形式通知您，并对所持有的您的个人信息进行删除或匿名化处理。\n" +
                "\n" +
                "7.未成年人条款\n" +
                "\n" +
                "7.1 若您是未满18周岁的未成年人，在使用"+app_name+"软件及相关服务前，应在您的父母或其他监护人监护、指导下共同阅读并同意本隐私政策。\n" +
                "\n" +
                "7.2 我们会积极按照国家防沉迷政策要求，通过启用防沉迷系统保护未成年人的合法权益。我们会通过实名身份等信息校验判断相关账号的实名信息是否为未成年人，进而决定是否将此账号纳入到防沉迷体系中。另外，我们会收集您的登录时间、游戏时长等信息，通过从系统层面自动干预和限制未成年人游戏时间、启用强制下线功能等方式，引导未成年人合理游戏，并在疑似未成年人消费后尝试联系其监护人进行提醒、确认与处理，帮助未成年人健康上网。\n" +
                "\n" +
                "7.3 我们根据国家相关法律法规的规定保护未成年人的个人信息，只会在法律允许、父母或其他监护人明确同意或保护未成年人所必要的情况下收集、使用、储存、共享、转让或披露未成年人的个人信息；如果我们发现在未事先获得可证实的父母同意的情况下收集了未成年人的个人信息，则会设法尽快删除相关信息。\n" +
                "\n" +
                "7.4 若您是未成年人的监护人，当您对您所监护的未成年人的个人信息有相关疑问时，请通过公司本隐私政策公示的联系方式与我们联系。\n" +
                "\n" +
                "8.隐私政策的修订和通知\n" +
                "\n" +
                "8.1为了给您提供更好的服务，"+app_name+"及相关服务将不时更新与变化，我们会适时对本隐私政策进行修订，这些修订构成本隐私政策的一部分并具有等同于本隐私政策的效力。\n" +
                "\n" +
                "8.2本隐私政策更新后，我们会在"+app_name+"发出更新版本，并在更新后的条款生效前通过应用程序更新公告或其他适当的方式提醒您更新的内容，以便您及时了解本隐私政策的最新版本。\n" +
                "\n" +
                "9.联系我们\n" +
                "\n" +
                "9.1如果您对个人信息保护问题有投诉、建议、疑问，您可以将问题发送至\n" +
                "\n" +
                "privacy@studio.example，我们核查并验证您的用户身份后会及时反馈您的投诉与举报。");
        // Both buttons share one listener, which branches on the button constant it receives as
        // which.
        dlg.setButton(Dialog.BUTTON_POSITIVE, "同意", listener);
        dlg.setButton(Dialog.BUTTON_NEGATIVE, "拒绝", listener);
        dlg.show();
    }

    /**
     * Initializes the TapTap SDK with the client ID and token from Config, registers the
     * compliance callback, and then starts compliance, either with the current account or after an
     * interactive login. Registration comes before every startup call, so the callback is in place
     * when startup runs.
     */
    private void tapLogin(){
        String clientId = Config.APP_ID;
        String clientToken = Config.ClientToken;
// 必须对整个SDK进行初始化
        TapTapSdk.init(this, new TapTapSdkOptions(
                clientId,
                clientToken,
                0
        ), new TapTapComplianceOptions(
                true,
                false
        ));

// 注册防沉迷回调
        TapTapCompliance.registerComplianceCallback(new TapTapComplianceCallback() {
            @Override
            public void onComplianceResult(int code, Map<String, ?> data) {
                // Only four codes are handled; any other code leaves the activity as it is and
                // loads nothing.
                switch (code) {
                    case 500:
                        // 防沉迷验证通过
                        if (TapTapLogin.getCurrentTapAccount() != null) {
                            createWebsite();
                        }
                        break;
                    // Codes 1000, 1050 and 1200 each show a long toast and then finish the
                    // activity, either closing the running game or preventing it from starting.
                    case 1000:
                        // 防沉迷退出时游戏必须关闭
                        showToastLong("防沉迷验证退出，游戏将关闭");
                        finish();
                        break;
                    case 1050:

                        // 防沉迷回调时间已达上限，游戏将退出
                        showToastLong("防沉迷时间已达上限，游戏将退出");
                        finish();
                        break;
                    case 1200:
                        // 网络连接异常，请检查网络后重试
                        showToastLong("网络连接异常或验证失败，请检查网络后重试");
                        finish();
                        break;
                }
            }
        });

// 先获取已有 Taptap 用户信息
        TapTapAccount tapAccount = TapTapLogin.getCurrentTapAccount();
        // An account kept from an earlier login skips the login screen and goes straight to
        // compliance startup, keyed by its union ID.
        if (tapAccount != null) {
            // 启动防沉迷验证接口
            TapTapCompliance.startup(this, tapAccount.getUnionId());
        } else {
            // 用户没进行过 Taptap 登陆的引导操作，调用 TapTapLogin 进行引导
            // 此处将引导参数设置为用户资料权限
            TapTapLogin.loginWithScopes(this, new String[]{"public_profile"}, new TapTapCallback<TapTapAccount>() {
                // After a successful login the account is read again from TapTapLogin instead of
                // from the argument, and startup is skipped if none is stored.
                @Override
                public void onSuccess(TapTapAccount taptapAccount) {
                    // 用户成功登陆后，启动防沉迷验证接口
                    TapTapAccount account = TapTapLogin.getCurrentTapAccount();
                    if (account != null) {
                        String unionId = account.getUnionId();
                        TapTapCompliance.startup(TBS_X5Activity.this, unionId);
                    }
                }

                // A failed or cancelled login finishes the activity, so the game cannot be reached
                // without a TapTap account.
                @Override
                public void onFail(TapTapException e) {
                    finish();
                }

                @Override
                public void onCancel() {
                    finish();
                }
            });
        }

    }
    /**
     * Requests permissions, loads the bundled index page and registers the bridge object under the
     * name "RPGGame", which page scripts use to call the methods below. It is reached from
     * onCreate, the consent handler or the compliance pass.
     */
    private void createWebsite() {
        checkPermission();
        x5WebView.loadUrl("file:///android_asset/www/index.html"); // 初始化，首次加载

        x5WebView.addJavascriptInterface(new WebViewJavaScriptFunction() {
            @Override
            public void onJsFunctionCalled(String tag) {
            }
            // The bridge methods only forward to the activity; the activity's showToast and
            // showToastLong post to the UI thread themselves.
            @JavascriptInterface
            public void showToast(String msg) {
                TBS_X5Activity.this.showToast(msg);
            }
            @JavascriptInterface
            public void showToastLong(String msg) {
                TBS_X5Activity.this.showToastLong(msg);
            }
            // Returns the 32-character hex ID built by getDeviceUID from the Android-ID-based
            // UUID.
            @JavascriptInterface
            public String getDeviceUID(){
                return TBS_X5Activity.getDeviceUID();
            }
            @JavascriptInterface
            public void copyToClipboard(String text) {
                TBS_X5Activity.this.copyToClipboard(text);
            }
            // Opens any URL the page passes, through the activity's ACTION_VIEW intent.
            @JavascriptInterface
            public void OpenWeb(String url){TBS_X5Activity.this.OpenWeb(url);}
            @JavascriptInterface
            public String getAppVersionName(){
                // Falls back to "0.0.1" when the package lookup throws; the lookup asks for this
                // app's own package with no extra flags.
                String verName = "0.0.1";
                try {
                    verName = TBS_X5Activity.this.getPackageManager()
                            .getPackageInfo(TBS_X5Activity.this.getPackageName(), 0).versionName;
                } catch (Exception e) {
                    // ignore
                }
                return verName;
            }
            @JavascriptInterface
            public void destroy(){TBS_X5Activity.this.destroy();}

            // Overwrites the private app file fileName with the encrypted form of info. An
            // IOException is printed and swallowed, while an exception from AESEncrypt reaches the
            // caller after the finally block has closed the writer.
            @JavascriptInterface
            public void Save(String fileName, String info) throws Exception {
                BufferedWriter bufferedWriter = null;

                try {
                    // 覆盖写入文件
                    FileOutputStream fos = TBS_X5Activity.this.openFileOutput(fileName, MODE_PRIVATE);
                    bufferedWriter = new BufferedWriter(new OutputStreamWriter(fos));
                    // 写入加密后的内容
                    bufferedWriter.write(AESEncrypt(info,null));
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // The writer is null only when openFileOutput failed; closing it flushes the
                    // buffered text and closes the underlying file stream.
                    if (bufferedWriter != null) {
                        try {
                            bufferedWriter.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // Reads the whole file and decrypts it. readLine drops line breaks, so only ciphertext
            // without newlines comes back unchanged. A missing file raises FileNotFoundException,
            // which is an IOException and is printed, so AESDecrypt then receives the empty text.
            @JavascriptInterface
            public String Load(String fileName) throws Exception {
                StringBuilder stringBuilder = new StringBuilder();
                BufferedReader reader = null;

                try {
                    // 打开文件输入流
                    FileInputStream inputStream = TBS_X5Activity.this.openFileInput(fileName);
                    reader = new BufferedReader(new InputStreamReader(inputStream));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        stringBuilder.append(line);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                return AESDecrypt(stringBuilder.toString(),null);
            }
        }, "RPGGame");

    }
        /**
         * 计算 plainText 与 k 拼接后的 MD5，返回 32 位小写十六进制字符串；
         * plainText 为空或为 "null" 时返回空串
         */
        public static String md5(String plainText, String k) {
            // The comparison ignores case, so "NULL" or "Null" also gives "". A null plainText
            // passes this check, and the concatenation below then hashes the text "null" followed
            // by k; likewise, a null k appends "null".
            if ("null".equalsIgnoreCase(plainText) || "".equalsIgnoreCase(plainText)) {
                return "";
            }
            try {
                //获取摘要器 MessageDigest
                MessageDigest messageDigest = MessageDigest.getInstance("MD5");
                //通过摘要器对字符串的二进制字节数组进行hash计算
                byte[] digest = messageDigest.digest((plainText+k).getBytes());
                StringBuilder builder = new StringBuilder();
                for (byte b : digest) {
                    // Masking with 0xFF maps the signed byte to 0–255 before formatting: byte -1
                    // becomes 255, giving "ff", and byte 5 gives "5", which the padding turns into
                    // "05". So 16 digest bytes always make 32 characters.
                    String hexString = Integer.toHexString(b & 0xFF);
                    if (hexString.length() == 1) {
                        builder.append('0');
                    }
                    builder.append(hexString);
                }
                return builder.toString();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
                // Returns "", the same value as for empty input.
                return "";
            }
        }

        /**
         * Reads the secure Android ID through the application held by Utils, and maps a null
         * result to "" so callers need no null check.
         */
        public static String getAndroidID() {
            String ANDROID_ID = Settings.Secure.getString(Utils.getApp().getContentResolver(),Settings.Secure.ANDROID_ID);
            if (ANDROID_ID == null) ANDROID_ID = "";
            return ANDROID_ID;
        }

        /**
         * Builds a repeatable UUID from the Android ID's hashCode. The high 64 bits are that int
         * sign-extended to a long, and the low 64 bits are the same int moved into the upper half.
         * A hash of 1 gives 00000000-0000-0001-0000-000100000000, and a hash of -1 gives
         * ffffffff-ffff-ffff-ffff-ffff00000000.
         */
        private static String getDeviceUUid()
        {
            String androidId = DeviceUtils.getAndroidID();
            UUID uuid = new UUID(androidId.hashCode(), ((long) androidId.hashCode() << 32));
            return uuid.toString();

        }

        /**
         * Returns the value stored under "PREF_KEY_UUID" through SPUtils, or a new random UUID
         * when the stored value is null or empty.
         */
        private static String getAppUUid()
        {
            String uuid = SPUtils.getInstance().getString("PREF_KEY_UUID");
            if (TextUtils.isEmpty(uuid))
            {
                uuid = UUID.randomUUID().toString();

            }
            return uuid;
        }

        /**
         * Prefers the Android-ID-based UUID and uses getAppUUid only when that result is empty.
         */
        public static String getUUID()
        {
            String uuid = getDeviceUUid();
            if (TextUtils.isEmpty(uuid))
            {
                uuid = getAppUUid();
            }
            return uuid;
        }

        /**
         * runOnUiThread lets these be called from the JavaScript bridge, whose calls may arrive
         * off the main thread.
         */
        public void showToast(String msg) {
            runOnUiThread(() -> Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show());
        }
        public void showToastLong(String msg) {
            runOnUiThread(() -> Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show());
        }
        /**
         * Hashes getUUID with an empty suffix, giving a 32-character lowercase hex ID that stays
         * the same as long as the Android ID does.
         */
        public static String getDeviceUID() {
            return md5(TBS_X5Activity.getUUID(),"");
        }
        /**
         * Replaces the clipboard content with the text as an unlabelled plain-text clip; nothing
         * happens when the clipboard service is unavailable.
         */
        public final void copyToClipboard(String text) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) {
                ClipData clip = ClipData.newPlainText(null, text);
                clipboard.setPrimaryClip(clip);
            }
        }
        /**
         * Both of these delegate to GZIP and pass its IOException on to the caller.
         */
        public static String zlibGzip(String str) throws IOException {
            return GZIP.compress(str);
        }

        public static String zlibGunzip (String str) throws IOException {
            return GZIP.unCompress(str);
        }

        /**
         * The key material comes from md5(k, ""): its first 16 hex characters are passed as the
         * third argument and its last 16 as the fourth. With k null, md5 hashes the text "null",
         * which is what Save and Load rely on.
         */
        public static String AESDecrypt(String plainText, String k) throws Exception {
            return AESUtils.Decrypt(plainText, md5(k,"").substring(0, 16), md5(k,"").substring(16, 32));
        }

        /**
         * Uses the same derivation as AESDecrypt, so data encrypted with a given k has to be
         * decrypted with that same k.
         */
        public static String AESEncrypt(String plainText, String k) throws Exception {
            return AESUtils.Encrypt(plainText, md5(k,"").substring(0, 16), md5(k,"").substring(16, 32));
        }
        /**
         * Hands the URL to whatever activity handles ACTION_VIEW for it; startActivity throws
         * ActivityNotFoundException when no app can handle the URI, and that is not caught here.
         */
        public void OpenWeb(String url){
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        }
        /**
         * Finishes the activity, and the bridge's destroy forwards here, which lets the page close
         * the game; onDestroy then releases the web view.
         */
        @JavascriptInterface
        public void destroy() {
            finish();
        }

    private void tapAntiAddictionInit(){

    }
    private void setWebViewHandler(int delayed) { // 让WebView显示
        Handler handler = new Handler();
        Runnable runnable = new Runnable(){
            @Override
            public void run() {
                getWindow().getDecorView().setBackground(null); // 设置空白界面
                x5WebView.setBackgroundColor(Color.TRANSPARENT);  // 设置WebView为空白
                x5WebView.setVisibility(View.VISIBLE); // 显示WebView
            }
        };
        handler.postDelayed(runnable, delayed); // 延时设置
    }

    /**
     * Re-applies the immersive flags each time this window gets focus back, for example after a
     * dialog or the login screen closes.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            hideSystemUI();
        }
    }

    /**
     * Applies sticky immersive full-screen flags to the web view: the layout flags let content
     * extend under the bars, and sticky mode lets a swipe show the bars briefly. It looks the view
     * up by ID, so it must run after setContentView.
     */
    private void hideSystemUI() {
        @SuppressLint("WrongViewCast") View webView = findViewById(R.id.x5web);
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION  // 隐藏导航栏
                | View.SYSTEM_UI_FLAG_FULLSCREEN  // 隐藏顶部状态栏
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        webView.setSystemUiVisibility(uiOptions);
    }

    /**
     * Collects the permissions not yet granted, shows a toast when the system says a rationale is
     * due, and requests all missing ones in one batch. Phone state is checked only on API 23 and
     * above; storage is checked on every version. With both missing, the request is
     * [READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE]; with none missing, no request is made.
     */
    private void checkPermission(){
        List<String> missingPermissions = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(Manifest.permission.READ_PHONE_STATE);
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE)) {
                    Toast.makeText(this, "请开通相关权限，以免无法正常使用本应用！", Toast.LENGTH_SHORT).show();
                }
            } else {
                Log.e("提示：", "设备信息: 已经授权！");

            }
        }

        // 读写
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            missingPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Toast.makeText(this, "请开通相关权限，以免无法正常使用本应用！", Toast.LENGTH_SHORT).show();
            }
        } else {
            Log.e("提示：", "读写: 已经授权！");
        }
        int size = missingPermissions.size();
        String[] permissions = new String[size];
        for (int i = 0; i < missingPermissions.size(); i++) {
            permissions[i] = missingPermissions.get(i);
        }
        Log.e("权限", Arrays.toString(permissions));
        // 申请权限
        if (size > 0) {
            ActivityCompat.requestPermissions(this, permissions, REQUEST_WRITE_EXTERNAL_STORAGE);
        }
    }

    /**
     * Back first walks the web view's history and asks for confirmation before quitting only when
     * there is none left; both branches return false, and any other key gets the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {                //监听返回键
            if (x5WebView.canGoBack()) {
                x5WebView.goBack();
                return false;
            }else{  // 退出
                // The quit dialog uses the shared listener field, in which only the confirm button
                // acts; cancel just closes the dialog.
                final AlertDialog dlg = new AlertDialog.Builder(this,android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth).create();
                dlg.setTitle("系统提示");
                dlg.setMessage("确定要退出吗?");
                dlg.setButton(Dialog.BUTTON_POSITIVE, "确定", listener);
                dlg.setButton(Dialog.BUTTON_NEGATIVE, "取消", listener);
                dlg.show();
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Confirm finishes the activity and then ends the process with System.exit(0).
     */
    DialogInterface.OnClickListener listener = (dialog, which) -> {
            if (which == Dialog.BUTTON_POSITIVE){
                finish();
                System.exit(0);
                x5WebView.removeAllViews(); x5WebView.destroy();
            }
    };

    /**
     * Destroys the web view before super.onDestroy and clears the field; the null check covers an
     * activity destroyed before the view was found.
     */
    @Override
    protected void onDestroy() {
        if (x5WebView != null) {
            x5WebView.destroy();
        }
        x5WebView = null;
        super.onDestroy();
    }

}
