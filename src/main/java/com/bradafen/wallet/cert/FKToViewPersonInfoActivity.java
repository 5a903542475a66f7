/*
 * Shows the member's identity profile, lets the user fill in or change the editable fields, and
 * submits them. On create, the views are injected, one shared options picker is built, and member
 * info is queried. The callback fills the fields and keeps the response in payStatus as the
 * baseline for later comparison. Picker picks, the expiry date dialog and the address screen's
 * result each set both a text view and a backing field, and saving reads only those fields. Save
 * validates the fields in a fixed order, then sends a reset request only if something differs from
 * the baseline; otherwise it just closes.
 */
package com.bradafen.wallet.cert;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.yufupay.R;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bradafen.wallet.api.MemberInfoApi;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.callback.ActivityCallback;
import com.bradafen.wallet.entity.Province_Data_Bean;
import com.bradafen.wallet.entity.SearcheEntity;
import com.bradafen.wallet.request.entity.UserManagerInfoResetReq;
import com.bradafen.wallet.response.entity.ResponseBaseEntity;
import com.bradafen.wallet.response.entity.UserManagerPayStatusRsp;
import com.bradafen.wallet.utils.CardNoUtils2;
import com.bradafen.wallet.utils.DateUtils2;
import com.bradafen.etcsdk.utils.LogUtils;
import com.bradafen.wallet.utils.NameMasker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 查看个人信息
 */
public class FKToViewPersonInfoActivity extends BaseActivity implements View.OnClickListener{

    @ViewInject(R.id.title_right_tv)
    private TextView rightTitleTv;

    @ViewInject(R.id.person_toview_name_layout)
    private RelativeLayout nameLayout;

    @ViewInject(R.id.person_toview_expire_tv)
    private TextView expireTv;

    @ViewInject(R.id.person_toview_address_tv)
    private TextView addressTv;

    @ViewInject(R.id.person_toview_name_tv)
    private TextView nameTv;

    @ViewInject(R.id.person_toview_sex_tv)
    private TextView sexTv;

    @ViewInject(R.id.person_toview_guoji_tv)
    private TextView nationalityTv;

    @ViewInject(R.id.person_toview_certtype_tv)
    private TextView certTypeTv;

    @ViewInject(R.id.person_toview_idno_tv)
    private TextView idNoTv;

    @ViewInject(R.id.person_toview_age_tv)
    private TextView ageTv;

    @ViewInject(R.id.person_toview_birthday_tv)
    private TextView birthdayTv;

    @ViewInject(R.id.person_toview_jiaoyu_tv)
    private TextView educationTv;

    @ViewInject(R.id.person_toview_professional_tv)
    private TextView professionTv;

    @ViewInject(com.bradafen.etcsdk.R.id.tv_title)
    private TextView tvTitle;

    /**
     * Baseline snapshot of the loaded profile: hasChanges compares against it and submitPersonInfo
     * reads the unmasked ID number from it; stays null if the query never returns data.
     */
    private UserManagerPayStatusRsp payStatus; // 数据来源
    /**
     * Unmasked name kept for the request, while the view shows only the masked form; stays null
     * when the response has no name.
     */
    private String name; // 姓名
    private String address; // 地址
    private String detialAddress; // 详细地址
    /**
     * Holds the server's raw gender value as received, or the picker's id ("1" or "2"), so an
     * untouched gender compares equal in hasChanges.
     */
    private String genderCode; // 性别代码
    private String expireDateValue; // 有效期值
    /**
     * Never reassigned in this class, so the nationality check on save always passes.
     */
    private String nationality = "中国大陆"; // 国籍
    private String professionCode; // 职业代码
    private String professionName;
    /**
     * Captured once in onCreate and compared with the expiry date both in the date dialog and on
     * save.
     */
    private String currentDate; // 当前日期
    /**
     * One picker shared by the sex, profession, age and education rows; each click calls setPicker
     * before show, so option indexes in the select callback refer to the list just loaded.
     */
    private OptionsPickerView pickerView;
    /**
     * Remembers the last date picked so the dialog reopens on it; the server's expiry date does
     * not seed it.
     */
    private Date selectedDate; // 已选日期
    private Province_Data_Bean.ProvinceEntity provinceBean; // 省级地址
    private Province_Data_Bean.ProvinceEntity.CityEntity cityBean; // 市级地址

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f_wallet_toview_person_info_layout);
        // Injection must run before any @ViewInject field is touched, or the calls below would hit
        // null views.
        ViewUtils.inject(this);
        // The right title stays hidden, though its click is still routed to the same save branch
        // as the save button.
        rightTitleTv.setVisibility(View.GONE);
        rightTitleTv.setText("保存");
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("个人信息");
        currentDate = DateUtils2.getDate();
        // The picker is built before the query so a row tap never finds it null, whether or not
        // data has arrived.
        initPickerView();
        loadPayStatus();
    }

    /**
     * 加载个人信息
     */
    private void loadPayStatus(){
        // The query is asynchronous; fields fill only when onMemberInfoLoaded delivers a response,
        // and the done callback does nothing here.
        MemberInfoApi.queryMemberInfo(this, new MemberInfoApi.MemberInfoCallback() {
            @Override
            public void onMemberInfoLoaded(UserManagerPayStatusRsp rsp) {
                fillPersonInfo(rsp);
            }

            @Override
            public void onQueryDone() {
            }
        });
    }

    /**
     * 填充个人信息
     */
    private void fillPersonInfo(UserManagerPayStatusRsp rsp) {
        // A null response leaves every field and payStatus untouched, so a later save treats the
        // input as a change.
        if(null != rsp){
            payStatus = rsp;
            // A known name is locked: disabling the row stops its click from opening the
            // payment-account screen.
            if(!TextUtils.isEmpty(rsp.getAuthName())){ // 姓名
                name = rsp.getAuthName();
                nameTv.setText(NameMasker.maskName(rsp.getAuthName()));
                nameTv.setEnabled(false);
                nameLayout.setEnabled(false);
                highlightView(nameTv);
            }

            if(!TextUtils.isEmpty(rsp.getGender())){ // 性别
                // Any value other than "1" shows 女, for example "2" or "0", and the raw value is
                // kept either way.
                if("1".equals(rsp.getGender())){
                    sexTv.setText("男");
                    genderCode = rsp.getGender();
                } else {
                    sexTv.setText("女");
                    genderCode = rsp.getGender();
                }
                highlightView(sexTv);
            } else {
                sexTv.setEnabled(true);
            }

            nationalityTv.setText(nationality); // 国籍
            highlightView(nationalityTv);

            certTypeTv.setText("身份证"); // 证件类型
            highlightView(certTypeTv);

            // Only the masked form is shown; the full number is read from payStatus again when
            // submitting.
            idNoTv.setText(CardNoUtils2.maskIdNumber(rsp.getIdCardNo())); // 身份证号码
            highlightView(idNoTv);

            if(!TextUtils.isEmpty(rsp.getExpirationDate())){ // 有效期
                expireDateValue = rsp.getExpirationDate();
                expireTv.setText(rsp.getExpirationDate());
                highlightView(expireTv);
            } else {
                birthdayTv.setEnabled(true);
            }

            // The province value is shown only when a city value exists, and the two are joined
            // with no separator, city first.
            if(!TextUtils.isEmpty(rsp.getCityValue())){
                address = rsp.getCityValue();
                addressTv.setText(address); // 地址

                if(!TextUtils.isEmpty(rsp.getProvinceValue())){
                    detialAddress = rsp.getProvinceValue();
                    addressTv.setText(address + detialAddress); // 详细地址
                }

                highlightView(addressTv);
            }

            if(!TextUtils.isEmpty(rsp.getProfessionValue())){ // 从业类别
                professionCode = rsp.getProfessionValue();
                // Maps the stored code to its title, for example "3" gives 专业技术人员; an unknown code
                // gives null, the view shows empty and save then asks for a profession.
                professionName = null != findSearchEntity(professionCode) ? findSearchEntity(professionCode).getTitle() : null;
                professionTv.setText(professionName);
                highlightView(professionTv);
            }
        }
    }

    /**
     * Linear scan over a freshly built profession list; a later match overwrites an earlier one,
     * and a new entity is returned, not the list's own. The code must be non-null.
     */
    private SearcheEntity findSearchEntity(String code){
        SearcheEntity searcheEntity = null;
        for(int i = 0; i < getProfessionOptions().size(); i++){
            if(code.equals(getProfessionOptions().get(i).getId())){
                searcheEntity = new SearcheEntity(getProfessionOptions().get(i).getTitle(), getProfessionOptions().get(i).getId());
            }
        }
        return searcheEntity;
    }

    /**
     * 初始化选择器
     */
    private void initPickerView(){
        // options1 is the index in whichever list was last given to setPicker; the branch is
        // chosen by the id of the view passed to show, which onClick pairs with the matching list.
        pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = "";
                if(v.getId() == R.id.person_toview_professional_tv) { // 职业
                    String type = getProfessionOptions().get(options1).getPickerViewText();
                    professionName = type;
                    tx = type;
                    professionCode = (getProfessionOptions().get(options1).getId());
                } else if(v.getId() == R.id.person_toview_sex_tv){ // 性别
                    String type = getSexOptions().get(options1).getPickerViewText();
                    tx = type;
                    genderCode = (getSexOptions().get(options1).getId());
                } else if(v.getId() == R.id.person_toview_age_tv){ // 年龄
                    String type = getAgeOptions().get(options1).getPickerViewText();
                    tx = type;
                }

                // The cast holds because every show call in onClick passes a TextView.
                TextView textView = (TextView) v;
                textView.setText(tx);
                highlightView(textView);
            }
        }).build();
    }

    /**
     * 选择有效期
     */
    private void showExpireDatePicker() {
        TimePickerBuilder datePicker = new TimePickerBuilder(FKToViewPersonInfoActivity.this,
                new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        selectedDate = date;
                        // The formatted value is stored before the expiry check, so an expired
                        // pick is kept in the field though not shown; the save check repeats the
                        // comparison and blocks it.
                        expireDateValue = formatDate(date);
                        // 1 说明证件已过期
                        if (DateUtils2.compareDate(currentDate, expireDateValue) == 1) {
                            showToast("该日期已过期");
                        } else {
                            expireTv.setText(expireDateValue);
                            highlightView(expireTv);
                        }
                    }
                });
        // Without a previous pick the library's own default date is used.
        if(null != selectedDate){
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(selectedDate);
            datePicker.setDate(calendar);
        }

        TimePickerView pickerView = datePicker.build();
        Dialog mDialog = pickerView.getDialog();
        if (mDialog != null) {
            // Stretches the dialog content full width at the bottom, then slides, anchors and dims
            // the window; each step is skipped if the dialog or window is absent.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pickerView.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(com.bradafen.purchase.R.style.picker_view_slide_anim);
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setDimAmount(0.3f);
            }
        }
        pickerView.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through mfinish instead of the default key handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            mfinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    @OnClick({R.id.btn_return,
            R.id.title_right_tv,
            R.id.person_toview_expire_layout,
            R.id.person_toview_guoji_layout,
            R.id.person_toview_jiaoyu_layout,
            R.id.person_toview_professional_layout,
            R.id.person_save_btn,
            R.id.person_toview_address_layout,
            R.id.person_toview_name_layout,
            R.id.person_toview_sex_layout,
            R.id.person_toview_age_layout})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_return:
                mfinish();
                break;
            case R.id.person_toview_name_layout: // 姓名
                openActivity(FKPaymentAccountActivity.class);
                break;
            case R.id.title_right_tv: // 保存
            case R.id.person_save_btn:
                // Checks run in order and only the first failure is reported; for example, with
                // gender set and no expiry the message asks for the expiry date. An empty msg
                // means every check passed.
                String msg = ""; // 提示信息
                if(TextUtils.isEmpty(genderCode)){
                    msg = "请选择性别";
                } else if(TextUtils.isEmpty(expireDateValue)){
                    msg = "请选择证件有效期";
                } else if (DateUtils2.compareDate(currentDate, expireDateValue) == 1) {
                    msg = "该日期已过期";
                } else if(TextUtils.isEmpty(nationality)){
                    msg = "请选择国籍";
                } else if(TextUtils.isEmpty(address)){
                    msg = "请选择地址";
                } else if(TextUtils.isEmpty(professionName)){
                    msg = "请选择职业类别";
                }

                if(TextUtils.isEmpty(msg)){
                    // An unchanged profile closes without sending any request.
                    if(hasChanges()){
                        submitPersonInfo();
                    } else {
                        mfinish();
                    }
                } else {
                    showToast(msg);
                }
                break;
            case R.id.person_toview_expire_layout: // 有效期
                showExpireDatePicker();
                break;
            case R.id.person_toview_address_layout: // 地址
                // Current values are passed so the address screen can start from them; the answer
                // comes back in onActivityResult under request code 100.
                Intent intent = new Intent(this, FKPersonAddressActivity.class);
                if(!TextUtils.isEmpty(address)){
                    intent.putExtra("address", address);
                }
                if(!TextUtils.isEmpty(detialAddress)){
                    intent.putExtra("detialAddress", detialAddress);
                }
                startActivityForResult(intent, 100);
                break;
            case R.id.person_toview_sex_layout:
                pickerView.setPicker(getSexOptions());
                pickerView.show(sexTv);
                break;
            case R.id.person_toview_professional_layout:
                pickerView.setPicker(getProfessionOptions());
                pickerView.show(professionTv);
                break;
            case R.id.person_toview_age_layout:
                pickerView.setPicker(getAgeOptions());
                pickerView.show(ageTv);
                break;
            case R.id.person_toview_jiaoyu_layout:
                pickerView.setPicker(getEducationOptions());
                pickerView.show(educationTv);
                break;
        }
    }

    /**
     * 判断是否有修改
     */
    private boolean hasChanges(){
        // By this point gender, expiry and address are non-empty from the save checks; a missing
        // baseline always counts as a change.
        if(null == payStatus || !genderCode.equals(payStatus.getGender())){
            return true;
        }

        if(!expireDateValue.equals(payStatus.getExpirationDate())){
            return true;
        }

        if(!address.equals(payStatus.getCityValue())){
            return true;
        }

        // TextUtils.equals is used here because the province part may be null on either side.
        if(!TextUtils.equals(detialAddress, payStatus.getProvinceValue())){
            return true;
        }

        if(!professionCode.equals(payStatus.getProfessionValue())){
            return true;
        }

        return false;
    }

    /**
     * 提交个人信息
     */
    private void submitPersonInfo() {
        // Built from the backing fields, not the views, except certaddress, which is the shown
        // city and province text.
        UserManagerInfoResetReq req = new UserManagerInfoResetReq(getDeviceId_2(), "UserManagerInfoReset.Req");
        req.setUserId(getLoginUserIds());
        req.setMemberid(getLoginUserIds());
        req.setName(name);
        req.setIdcardno(null != payStatus ? payStatus.getIdCardNo() : null);
        req.setGender(genderCode);
        req.setNationality(nationality);
        req.setCertaddress(addressTv.getText().toString().trim());
        req.setCity(address);
        req.setProvince(detialAddress);
        req.setExpirationdate(expireDateValue);
        req.setProfessional(professionCode);

        String json = gson.toJson(req);

        LogUtils.i("TAG" ,"json=" + json);

        // Only a response whose code equals "0000000" shows the success toast and closes; any
        // other result leaves the screen open.
        BaseRequest(json, new ActivityCallback(this){
            @Override
            public void setOKData(String jsonObject) {
                super.setOKData(jsonObject);
                LogUtils.i("TAG" ,"setOKData json=" + jsonObject);
                ResponseBaseEntity rsp = gson.fromJson(jsonObject, ResponseBaseEntity.class);
                if(null != rsp && rsp.getRespCode().equals("0000000")){
                    showToast("保存成功");
                    mfinish();
                }
            }
        });
    }

    /**
     * 日期格式化
     */
    private String formatDate(Date date){
        String dateString = "";
        // A new formatter per call, in the default locale, giving strings such as 2030-05-01 that
        // compareDate and the server receive.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        dateString = format.format(date);
        return dateString;
    }

    /**
     * 高亮显示文字
     */
    private void highlightView(TextView textView){
        // Turns a field's text to the filled colour once it has a value.
        textView.setTextColor(getResources().getColor(com.bradafen.etcsdk.R.color.corlor_221815));
    }

    /**
     * 性别数据源
     */
    private List<SearcheEntity> getSexOptions(){
        List<SearcheEntity> options = new ArrayList<>();
        options.add(new SearcheEntity("男", "1"));
        options.add(new SearcheEntity("女", "2"));
        return options;
    }

    /**
     * 教育程度数据源
     */
    private List<SearcheEntity> getEducationOptions(){
        List<SearcheEntity> options = new ArrayList<>();
        options.add(new SearcheEntity("小学", "1"));
        options.add(new SearcheEntity("初中", "2"));
        options.add(new SearcheEntity("高中", "3"));
        options.add(new SearcheEntity("中专", "4"));
        options.add(new SearcheEntity("大专", "5"));
        options.add(new SearcheEntity("本科", "6"));
        options.add(new SearcheEntity("硕士", "7"));
        options.add(new SearcheEntity("博士", "8"));
        options.add(new SearcheEntity("其他", "9"));
        return options;
    }

    /**
     * 从业类别数据源
     */
    private List<SearcheEntity> getProfessionOptions(){
        List<SearcheEntity> options = new ArrayList<>();
        options.add(new SearcheEntity("军人", "1"));
        options.add(new SearcheEntity("生产制造及有关人员", "2"));
        options.add(new SearcheEntity("专业技术人员", "3"));
        options.add(new SearcheEntity("办事人员和有关人员", "4"));
        options.add(new SearcheEntity("社会生产服务和生活服务人员", "5"));
        options.add(new SearcheEntity("农、林、牧、渔业生产及辅助人员", "6"));
        options.add(new SearcheEntity("党的机关、国家机关、群众团体和社会组织、企事业单位负责人", "7"));
        options.add(new SearcheEntity("不便分类的其他从业人员", "8"));
        return options;
    }

    /**
     * 年龄数据源
     */
    private List<SearcheEntity> getAgeOptions(){
        List<SearcheEntity> options = new ArrayList<>();
        // Ages 18 to 80 inclusive, 63 entries, each using the number as both title and id.
        for(int i = 18; i <= 80; i++){
            options.add(new SearcheEntity(i + "", i + ""));
        }
        return options;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(null == data){
            return;
        }

        // Only request 100 with result 101 applies; the city and province beans and both address
        // strings are read from the returned extras.
        if(requestCode == 100 && resultCode == 101){
            Bundle bundle = data.getExtras();
            cityBean = (Province_Data_Bean.ProvinceEntity.CityEntity) bundle.getSerializable("cityBean");
            provinceBean = (Province_Data_Bean.ProvinceEntity) bundle.getSerializable("provinceBean");
            address = bundle.getString("address");
            detialAddress = bundle.getString("detialAddress");
            addressTv.setText(address + detialAddress);
            highlightView(addressTv);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The status string is parsed as an int; below 2 the profile reloads on return,
        // overwriting any field the response carries, including unsaved picks.
        if (Integer.parseInt(getCertStatus()) < 2) { // 认证状态小于2时重新加载个人信息
            loadPayStatus();
        }
    }
}
