/*
 * Lets the user give away a group of fuka electronic cards, either as a link shared to WeChat or
 * as an SMS gift that is first shown on a preview screen. onCreate binds the views, starts
 * computing a device fingerprint on a background thread and calls initView, which reads the card
 * list and gift group from the launching intent and shows the count and total. The two mode tiles
 * in onClick set transferMode and swap the visible fields. The confirm button then goes either to
 * confirmWechatGift, which validates, asks for a pay password and calls submitGift, or to
 * previewSmsGift, which validates and opens SmsPreviewActivity. Both paths build the request from
 * the first N cards in fukas, where N is the count field.
 */
package com.bradafen.wallet.card;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.fingerprint.sdk.core.DeviceFingerprint;
import cn.passguard.PassGuardEdit;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.android.yufupay.R;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mob.MobSDK;
import com.bradafen.wallet.activity.ActivityStack;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.callback.ActivityCallback;
import com.bradafen.wallet.entity.Cards;
import com.bradafen.wallet.entity.DianzikaZengyuResponce;
import com.bradafen.wallet.entity.FuKa;
import com.bradafen.wallet.entity.GiftNewCard;
import com.bradafen.wallet.entity.Person;
import com.bradafen.wallet.entity.VirtualCarddGiftGroup;
import com.bradafen.wallet.person.FKResetPayPwdActivity;
import com.bradafen.wallet.ui.FKNewMainActivity;
import com.bradafen.wallet.utils.CardNoUtils2;
import com.bradafen.wallet.utils.MoneyUtils;
import com.bradafen.wallet.view.CustomDialogs;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 福卡赠予
 */
public class FCCardDonationActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read only on the SMS path; besides typing, it can be filled from the contact picker through
     * onActivityResult.
     */
    @ViewInject(R.id.donation_phone_TV)
    private EditText donationPhoneTv;// 赠予手机号码
    /**
     * initView fills this from the gift group and disables it, so the count comes from the group;
     * both request builders parse it as an int.
     */
    @ViewInject(com.bradafen.purchase.R.id.number_tv)
    private EditText numberTv;// 赠予数量
    @ViewInject(R.id.blessing__tv)
    private EditText blessingTv;// 祝福语

    @ViewInject(R.id.she_name_et)
    private EditText sheNameEt;// 他/她的名字
    @ViewInject(R.id.name_et)
    private EditText nameEt;// 请填写您的签名

    @ViewInject(R.id.messagetransfer_RL)
    private View messageTransferRl;// 短信传递
    @ViewInject(R.id.wx_message_transfer_RL)
    private View wxMessageTransferRl;//微信传递

    @ViewInject(R.id.RL1)
    private View phoneRl;// 赠送手机号码 布局
    @ViewInject(R.id.select_phone_IV)
    private View selectPhoneIv;// 手机通讯录选择

    @ViewInject(R.id.give_RL)
    private View giveRl;
    @ViewInject(R.id.give_group_RL)
    private View giveGroupRl;

    @ViewInject(R.id.name_RL)
    private View nameRl;

    /**
     * Holds the last gift reply parsed in submitGift; requestBlessing uses its own local variable
     * instead.
     */
    DianzikaZengyuResponce response;
    /**
     * Comes from an intent extra; its amount string is sent as the card face and multiplied by the
     * count for the total.
     */
    VirtualCarddGiftGroup giftGroup;

    @ViewInject(R.id.enter_zengyu_bt)
    private View enterZengyuBt;

    @ViewInject(R.id.give_title_box)
    private CheckBox giveTitleBox;
    @ViewInject(R.id.donation_phone_pwd_ET)
    private PassGuardEdit donationPhonePwdEt;
    @ViewInject(R.id.give_group_title_box)
    private CheckBox giveGroupTitleBox;
    /**
     * Set by the background thread started in onCreate and read by both request builders, which
     * copy whatever value it holds at that moment.
     */
    private String diveceFinger;

    @ViewInject(R.id.messagetransfer_tv)
    private TextView messageTransferTv;
    @ViewInject(R.id.wx_message_tv)
    private TextView wxMessageTv;

    @ViewInject(R.id.cardface_tv)
    private TextView cardFaceTv;
    @ViewInject(R.id.total_amound_tv)
    private TextView totalAmountTv;
    @ViewInject(R.id.blessing_BT_tv)
    private TextView blessingBtTv;
    @ViewInject(R.id.toase_tv)
    private TextView toastTv;

    /**
     * Parsed from a JSON intent extra; the request builders take entries 0 to N-1, so it must hold
     * at least as many cards as the count field.
     */
    private ArrayList<FuKa> fukas;

    @ViewInject(R.id.btn_return)
    private View btnReturn; //返回
    @ViewInject(com.bradafen.etcsdk.R.id.tv_title)
    private TextView tvTitle; //标题

    /**
     * The default "1" matches the WeChat layout that initView shows, so the confirm button takes
     * the WeChat path until the SMS tile is tapped.
     */
    private String transferMode = "1";// 1=微信传送，2=短信传送
    /**
     * Stays empty until a checkbox is tapped; confirmWechatGift refuses to go on while it is
     * empty, and the SMS path never reads it.
     */
    private String peopleMode = "";// 1=单人，2=群体

    /**
     * Queries the picked contact for its display name and id, then queries the phone table for
     * that id, returning {name, first phone}. The phone slot stays null when the contact has no
     * numbers, and the whole result is null when the first query returns no cursor.
     */
    private String[] readContact(Uri contactData) {
        String[] resultStrs = new String[2];
        ContentResolver cr = getContentResolver();
        Cursor pCur = cr.query(contactData, null, null, null, null);
        if (pCur != null) {
            pCur.moveToFirst();
            String name = pCur.getString(pCur
                    .getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            resultStrs[0] = name;
            String contactId = pCur.getString(pCur
                    .getColumnIndex(ContactsContract.Contacts._ID));
            // 得到手机号码
            Cursor phoneCur = cr.query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "="
                            + contactId, null, null);
            if (phoneCur != null) {
                // Only the first phone row is used; any further numbers of the contact are
                // ignored.
                if (phoneCur.moveToFirst()) {
                    // 取出手机号码
                    String phone = phoneCur
                            .getString(phoneCur
                                    .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

                    resultStrs[1] = phone;
                }
                phoneCur.close();
            }
            pCur.close();
            return resultStrs;
        }
        return null;
    }

    /**
     * Sends a type "2" gift request with the entered pay password; on success it shares the
     * returned envelope link to WeChat and returns to the main screen.
     */
    private void submitGift(String password) {
        // 提交礼品卡请求
        final GiftNewCard giftNewCard = new GiftNewCard("GiftFukaEnv.Req");

        giftNewCard.setMobile(getLoginPhoneNumbers());
        giftNewCard.setName("手快有,手慢无！");
        giftNewCard.setGiftNum(numberTv.getText().toString().trim());
        giftNewCard.setType("2");
        giftNewCard.setCardFace(giftGroup.getAmound());
        // Single mode always asks for one recipient; group mode asks for one per card, so a count
        // of 5 gives peopleNum "5".
        if (peopleMode.equals("1")) {
            //单人
            giftNewCard.setPeopleNum("1");
        } else if (peopleMode.equals("2")) {
            //多人
            giftNewCard.setPeopleNum(numberTv.getText().toString().trim());
        }

        // A blank blessing falls back to the fixed default text, the same one the SMS path uses.
        giftNewCard.setBlessings(TextUtils.isEmpty(blessingTv.getText()
                .toString().trim()) ? "花瓣飘过,把花香留给你;我轻轻的走过，把祝福留给你，愿你快乐" : blessingTv
                .getText().toString().trim());
        giftNewCard.setPwd(password);
        ArrayList<Cards> c = new ArrayList<Cards>();
        // The count must parse as an int, or parseInt throws, and must not exceed the size of
        // fukas.
        for (int i = 0; i < Integer.parseInt(numberTv.getText().toString()
                .trim()); i++) {
            Cards e = new Cards();
            e.setCardNo(fukas.get(i).getCardNo());
            e.setCardMoney(fukas.get(i).getCardFace());
            c.add(e);
        }
        giftNewCard.setFromUser(nameEt.getText().toString().trim());
        giftNewCard.setToUser(sheNameEt.getText().toString().trim());
        giftNewCard.setUserName(nameEt.getText().toString().trim());
        giftNewCard.setCardList(c);
        giftNewCard.setDeviceFinger(diveceFinger);

        BaseRequest(gson.toJson(giftNewCard), new ActivityCallback(this) {
            @Override
            public void setOKData(String data) {
                baseDissmissDialog();
                response = gson.fromJson(data,
                        DianzikaZengyuResponce.class);

                // Only "0000000" counts as success; any other code shows the server's description
                // and keeps this screen open.
                if (response.getRespCode().equals("0000000")) {

                    // 赠予成功

                    String content;
                    String title;

                    // The share text depends on the mode: a single gift gives one card with a
                    // 24-hour claim limit, while a group gift with envCount 5 reads as five cards,
                    // one per person.
                    if (peopleMode.equals("1")) {
                        content = "一张" + MoneyUtils.formatYuan(response.getOperAmount()) + "元福卡电子卡请在24小时之内领取";
                        title = "点击领取";
                    } else {
                        content = response.getEnvCount() + "张"
                                + MoneyUtils.formatYuan(response.getOperAmount())
                                + "元福卡电子卡,每人限领1张";
                        title = "点击速抢";
                    }


                    // 微信分享
                    Platform weixin = ShareSDK
                            .getPlatform(Wechat.NAME);
                    // Without a WeChat client nothing is shared, but the gift has already
                    // succeeded, so the screens are still closed and the main screen opened.
                    if (!weixin.isClientValid()) {
                        toastUtils.showToast("未安装微信");
                        ActivityStack.finishAll();
                        FKNewMainActivity.getInstance().gotoTab(2, "1");
                        return;
                    }

                    // Shared as a web page that links to the envelope URL, using the title and
                    // text chosen above.
                    Platform.ShareParams wechat = new Platform.ShareParams();
                    wechat.setShareType(Platform.SHARE_WEBPAGE);
                    wechat.setText(content);
                    wechat.setTitle(title);
                    wechat.setUrl(response.getEnvUrl());

                    wechat.setImageUrl("http://static.wallet.example/logo/icon_applogoplogo.png");//设置分享图片
                    weixin.setPlatformActionListener(new PlatformActionListener() {

                        @Override
                        public void onError(Platform arg0, int arg1,
                                            Throwable arg2) {
                            Toast.makeText(FCCardDonationActivity.this, "分享失败",
                                    Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onComplete(Platform arg0, int arg1,
                                               HashMap<String, Object> arg2) {
                            Toast.makeText(FCCardDonationActivity.this, "分享成功",
                                    Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onCancel(Platform arg0, int arg1) {
                            Toast.makeText(FCCardDonationActivity.this, "取消分享",
                                    Toast.LENGTH_SHORT).show();
                        }
                    });

                    //执行图文分享
                    weixin.share(wechat);

                    // Runs right after share is called, without waiting for the listener:
                    // finishAll closes the stacked screens and the main screen switches to tab 2
                    // with "1".
                    ActivityStack.finishAll();
                    FKNewMainActivity.getInstance().gotoTab(2, "1");

                } else {
                    showToast(response.getRespDesc());
                }

            }
        });
    }

    /**
     * Attaches the secure input keyboard to the password field and registers the handler for its
     * invalid-time event.
     */
    private void initPassGuard() {
        setPassGuardKeyBoard(donationPhonePwdEt, 20, true);
        resigerInvalidTimeHander(donationPhonePwdEt);
    }

    /**
     * Asks the server for a blessing text and puts it into the blessing field; a non-success code
     * leaves the field unchanged.
     */
    private void requestBlessing() {
        final GiftNewCard giftNewCard = new GiftNewCard("Blessing.Req");
        BaseRequest(gson.toJson(giftNewCard), new ActivityCallback(this) {
            @Override
            public void setOKData(String data) {
                baseDissmissDialog();
                DianzikaZengyuResponce response = gson.fromJson(
                        data, DianzikaZengyuResponce.class);
                if (response.getRespCode().equals("0000000")) {
                    blessingTv.setText(response.getBlessings());
                }
            }
        });
    }

    /**
     * Checks the count, the single/group choice and both names in that order, stopping at the
     * first failure; only then does it open the pay-password dialog.
     */
    private void confirmWechatGift() {

        // A blank count or one that is exactly "0" is rejected.
        if (TextUtils.isEmpty(numberTv.getText().toString().trim())
                || numberTv.getText().toString().trim().equals("0")) {
            showToast("请输入需要赠予的张数");
            return;
        }

        if (TextUtils.isEmpty(peopleMode)) {
            showToast("请选择送单人或者送多人");
            return;
        }

        if (TextUtils.isEmpty(sheNameEt.getText().toString().trim())) {
            showToast("请输入他/她的名字");
            return;
        }
        if (TextUtils.isEmpty(nameEt.getText().toString().trim())) {
            showToast("请填写您的签名");
            return;
        }

        // The dialog hands the entered password to onDialogClick, which starts the request before
        // it dismisses the dialog.
        final CustomDialogs dialog = new CustomDialogs(FCCardDonationActivity.this, "请输入支付密码", 1, 4);
        dialog.setSeleListener(new CustomDialogs.onDialogClickinstener() {

            @Override
            public void onDialogClick(String result) {
                submitGift(result);
                dialog.dismiss();
            }

            // The forgot-password link sends no gift; it closes the dialog and opens the reset
            // screen with payment "2".
            @Override
            public void setForgetClick(View vv) {
                dialog.dismiss();
                Bundle bundle = new Bundle();
                bundle.putString("payment", "2");
                openActivity(FKResetPayPwdActivity.class, bundle);
            }
        });

        dialog.show();


    }

    /**
     * Normalises and validates the recipient phone and the form, builds a type "1" gift request
     * and an HTML message, and passes both to the preview screen.
     */
    private void previewSmsGift() {

        // 短信赠送
        String phoneNumber = donationPhoneTv.getText()
                .toString().trim().replace(" ", "");// 赠送手机

        // Spaces are removed first, then only the last 11 characters are kept, so "+86" followed
        // by 11 digits becomes just the 11 digits.
        if (phoneNumber.length() > 11) {
            phoneNumber = phoneNumber.substring(
                    phoneNumber.length() - 11, phoneNumber.length());
        }

        // Validation runs on the shortened number, so a prefixed entry passes if its last 11
        // characters form a valid mobile number.
        if (!CardNoUtils2.isMobileNO(phoneNumber)) {
            showToast("请输入正确的手机号");
            return;
        }

        if (TextUtils.isEmpty(numberTv.getText().toString().trim())
                || numberTv.getText().toString().trim()
                .equals("0")) {
            showToast("请输入需要赠予的张数");
            return;
        }

        if (TextUtils.isEmpty(sheNameEt.getText().toString().trim())) {
            showToast("请输入他/她的名字");
            return;
        }

        if (TextUtils.isEmpty(nameEt.getText().toString().trim())) {
            showToast("请填写您的签名");
            return;
        }

        GiftNewCard giftNewCard = new GiftNewCard("GiftFukaEnv.Req");
        giftNewCard.setMobile(getLoginPhoneNumbers());

        giftNewCard.setUserName(nameEt.getText().toString().trim());
        giftNewCard.setFromUser(nameEt.getText().toString().trim());
        giftNewCard.setToUser(sheNameEt.getText().toString().trim());
        giftNewCard.setNotifyPhone(phoneNumber);
        giftNewCard.setName("");
        giftNewCard.setGiftNum(numberTv.getText().toString().trim());
        giftNewCard.setType("1");
        giftNewCard.setCardFace(giftGroup.getAmound());

        // SMS gifts always go to one recipient, whatever the single/group checkboxes show.
        giftNewCard.setPeopleNum("1");

        String blessings;

        // The chosen blessing is kept in a local as well, because the message text below repeats
        // it.
        if (TextUtils.isEmpty(blessingTv.getText()
                .toString().trim())) {
            blessings = "花瓣飘过,把花香留给你;我轻轻的走过，把祝福留给你，愿你快乐";
            giftNewCard.setBlessings("花瓣飘过,把花香留给你;我轻轻的走过，把祝福留给你，愿你快乐");
        } else {
            blessings = blessingTv.getText().toString().trim();
            giftNewCard.setBlessings(blessingTv.getText().toString().trim());
        }

        ArrayList<Cards> c = new ArrayList<Cards>();
        for (int i = 0; i < Integer.parseInt(numberTv.getText().toString()
                .trim()); i++) {
            Cards e = new Cards();
            e.setCardNo(fukas.get(i).getCardNo());
            e.setCardMoney(fukas.get(i).getCardFace());
            c.add(e);
        }

        giftNewCard.setCardList(c);
        giftNewCard.setDeviceFinger(diveceFinger);
        int num = Integer.parseInt(numberTv.getText().toString().trim());

        int amount = Integer.parseInt(giftGroup
                .getAmound());


        // The message is HTML; its closing phone number is the trimmed field text as typed, while
        // the request carries the shortened number.
        String messageStr = "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;【惠通钱包】尊敬的<b>"
                + sheNameEt.getText().toString().trim()
                + "</b>，您已收到 <font color='red' size='16'>"
                + nameEt.getText().toString().trim()
                + "</font>（手机号" + getLoginPhoneNumbers() + "）赠送给您的<font color='red' size='16'>"
                + numberTv.getText().toString().trim() + "</font>张<font color='red' size='16'>" + MoneyUtils.formatAmount(giftGroup
                .getAmound()) + "</font>元福卡电子卡，并留下美好的祝福：<b><br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + blessings + "</b><br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;请您登录网址<u><font color='blue' size='16'>" + "q.wallet.example" + "</font></u>下载福卡钱包或者关注“福卡”公众号,凭手机号<font color='blue' size='16'>"
                + donationPhoneTv.getText().toString().trim() + "</font>登录领取。";

        // No request is sent here; the prepared request and the message travel in the bundle to
        // SmsPreviewActivity.
        Bundle bundle = new Bundle();
        bundle.putString("messageStr", messageStr);
        bundle.putSerializable("giftNewCard", giftNewCard);
        openActivity(SmsPreviewActivity.class, bundle);
    }


    /**
     * Request code 0 is the contact pick started by the select_phone_IV tap.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                if (data != null) {
                    String[] str = readContact(data.getData());
                    // The field is filled only when the contact had a phone number; otherwise it
                    // keeps its current text.
                    if (str != null && str[1] != null) {
                        donationPhoneTv.setText("" + str[1]);
                    }
                }
                break;

            case 1:
                if (resultCode == RESULT_OK) {
                    Person person = (Person) data
                            .getSerializableExtra("person");
                    String number = person.getNumber();// 赠送手机
                }

                break;

            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // The SMS tile hides the single/group choice and the hint, shows the phone row, and
            // swaps the highlighted background and text colour onto itself.
            case R.id.messagetransfer_RL: {

                // 选择 短信 传递

                giveRl.setVisibility(View.GONE);
                giveGroupRl.setVisibility(View.GONE);

                toastTv.setVisibility(View.GONE);

                nameRl.setVisibility(View.VISIBLE);
                phoneRl.setVisibility(View.VISIBLE);

                messageTransferRl.setBackgroundResource(R.drawable.drawable_messge_or_weichat);
                messageTransferTv.setTextColor(getResources().getColor(com.bradafen.etcsdk.R.color.white));

                wxMessageTransferRl
                        .setBackgroundResource(R.drawable.drawable_messge_or_weichat_noselect);
                wxMessageTv.setTextColor(getResources().getColor(com.bradafen.etcsdk.R.color.black));

                transferMode = "2";
                break;
            }

            // The WeChat tile restores the same layout that initView sets up and moves the
            // highlight back.
            case R.id.wx_message_transfer_RL: {
                //微信传递
                giveRl.setVisibility(View.VISIBLE);
                giveGroupRl.setVisibility(View.VISIBLE);

                toastTv.setVisibility(View.VISIBLE);

                phoneRl.setVisibility(View.GONE);

                nameRl.setVisibility(View.VISIBLE);

                wxMessageTransferRl
                        .setBackgroundResource(R.drawable.drawable_messge_or_weichat);
                wxMessageTv.setTextColor(getResources().getColor(com.bradafen.etcsdk.R.color.white));

                messageTransferRl.setBackgroundResource(R.drawable.drawable_messge_or_weichat_noselect);
                messageTransferTv.setTextColor(getResources().getColor(com.bradafen.etcsdk.R.color.black));
                transferMode = "1";
                break;
            }

            case R.id.select_phone_IV:// 选择通讯录联系人
            {
                Uri uri = ContactsContract.Contacts.CONTENT_URI;
                Intent intent = new Intent(Intent.ACTION_PICK, uri);
                // Code 0 is what onActivityResult uses to read the picked contact.
                startActivityForResult(intent, 0);
            }

            break;

            // transferMode decides the flow: "1" validates and pays at once, anything else goes to
            // the SMS preview.
            case R.id.enter_zengyu_bt:

                if (transferMode.equals("1")) {
                    confirmWechatGift();
                } else {
                    // 短信赠送短信预览

                    previewSmsGift();
                }

                break;

            // The two boxes are kept exclusive by hand; forcing the tapped box to checked keeps it
            // selected even when it is tapped a second time.
            case R.id.give_title_box:
                giveGroupTitleBox.setChecked(false);
                giveTitleBox.setChecked(true);
                peopleMode = "1";

                break;

            case R.id.give_group_title_box:
                giveGroupTitleBox.setChecked(true);
                giveTitleBox.setChecked(false);
                peopleMode = "2";
                break;

            case R.id.blessing_BT_tv:
                requestBlessing();
                break;

            case R.id.btn_return:// 返回
                mfinish();
                break;

            default:
                break;
        }
    }

    /**
     * ViewUtils.inject must run before any field marked with ViewInject is used, since it fills
     * all of them.
     */
    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.f_wallet_donation_layout);
        ViewUtils.inject(this);

        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("电子卡赠予");

        // The fingerprint is computed off the main thread; diveceFinger stays null until the
        // thread finishes.
        new Thread(new Runnable() {
            @Override
            public void run() {
                diveceFinger = DeviceFingerprint.getFingerprint(FCCardDonationActivity.this,"","");
            }
        }).start();

        // Underlines the blessing link text.
        blessingBtTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        btnReturn.setOnClickListener(this);
        messageTransferRl.setOnClickListener(this);
        wxMessageTransferRl.setOnClickListener(this);
        selectPhoneIv.setOnClickListener(this);
        enterZengyuBt.setOnClickListener(this);
        giveTitleBox.setOnClickListener(this);
        giveGroupTitleBox.setOnClickListener(this);
        blessingBtTv.setOnClickListener(this);

        initView();

    }

    /**
     * Needs both intent extras, the JSON card list and the serialized gift group; the count is
     * taken from the group and the field is locked.
     */
    private void initView() {
        numberTv.setSelection(numberTv.length());
        numberTv.setEnabled(false);

        giveRl.setVisibility(View.VISIBLE);
        giveGroupRl.setVisibility(View.VISIBLE);

        toastTv.setVisibility(View.VISIBLE);

        phoneRl.setVisibility(View.GONE);

        nameRl.setVisibility(View.VISIBLE);

        Type listType = new TypeToken<ArrayList<FuKa>>() {
        }.getType();

        // The extra "zengyufukasStr" holds the card list as JSON, turned back into FuKa objects
        // through the TypeToken.
        fukas = gson.fromJson(getIntent().getStringExtra("zengyufukasStr"), listType);

        giftGroup = (VirtualCarddGiftGroup) getIntent().getSerializableExtra(
                "selectVirtualCarddGiftGroup");
        numberTv.setText(giftGroup.getNumber());

        cardFaceTv.setText(MoneyUtils.formatAmount(giftGroup.getAmound()));
        // For example, a count of 3 and an amount of "100" give 300, which is passed as "300" to
        // formatAmount; both values must parse as ints.
        int total = Integer.parseInt(numberTv.getText().toString().trim()) * Integer.parseInt(giftGroup.getAmound());
        totalAmountTv.setText(MoneyUtils.formatAmount(total + ""));

        initPassGuard();

        // MobSDK is set up here, before any share that submitGift can start later.
        MobSDK.init(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {
            // The back key is consumed and handled like the return button, through mfinish.
            case KeyEvent.KEYCODE_BACK://这里重写返回键
                mfinish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
