/*
 * Lets the user choose whether and how to get an invoice for an order, then sends that choice back
 * to the screen that opened it. The PreToOrderBean passed in under the "preToOrderBean" extra sets
 * the starting state. Its isPerson value picks the enterprise-user or personal-user form, and its
 * check type restores the chosen invoice type. When a company title of five or more characters is
 * typed, matching enterprises are fetched page by page into a dropdown, and picking one fetches
 * its tax number; a second popup offers earlier titles. On submit the fields are checked, packed
 * into the bean's remark and saved to the server. New company titles are also added to history
 * before returnResult finishes with RESULT_OK.
 */
package com.bradafen.purchase.act.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bradafen.baselib.http.HttpAsyncTask;
import com.bradafen.baselib.callback.ResponseCallback;
import com.bradafen.baselib.util.Logger;
import com.bradafen.baselib.util.ResourceUtils;
import com.bradafen.baselib.entity.ResponseBaseEntity;
import com.bradafen.baselib.view.CustomInvoiceDialog;
import com.bradafen.baselib.view.MyGridView;
import com.bradafen.purchase.R;
import com.bradafen.purchase.adapter.AmountGridAdapter;
import com.bradafen.purchase.act.buyentity.EnterprisePopup;
import com.bradafen.purchase.act.buyentity.InvoiceHistoryPopup;
import com.bradafen.purchase.base.PubBaseActivity;
import com.bradafen.purchase.transform.KeyboardWatcher;
import com.bradafen.purchase.transform.PurchaseConfig;
import com.bradafen.purchase.entity.req.DeleteInvoiceHistoryReq;
import com.bradafen.purchase.entity.req.InVoicegetDianzikaRequest;
import com.bradafen.purchase.entity.req.InVoicesaveDianzikaRequest;
import com.bradafen.purchase.entity.req.InvoiceBean;
import com.bradafen.purchase.entity.req.PreToOrderBean;
import com.bradafen.purchase.entity.req.QueryEnterpriseReq;
import com.bradafen.purchase.entity.req.QueryEnterpriseTaxNumberReq;
import com.bradafen.purchase.entity.req.SaveInvoiceHistoryReq;
import com.bradafen.purchase.entity.rsp.InViocegetDianzikaResponse;
import com.bradafen.purchase.entity.rsp.InViocesaveDianzikaResponse;
import com.bradafen.purchase.entity.rsp.QueryEnterpriseItem;
import com.bradafen.purchase.entity.rsp.QueryEnterpriseRsp;
import com.bradafen.purchase.entity.rsp.QueryEnterpriseTaxNumberRsp;
import com.bradafen.purchase.entity.rsp.QueryInvoiceHisytoryItem;
import com.bradafen.purchase.entity.rsp.QueryInvoiceHisytoryRsp;
import com.bratenix.platform.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 发票
 */
public class FKInVioceActivity extends PubBaseActivity implements View.OnClickListener, XListView.IXListViewListener {

	private TextView tvTitle;
	private ImageView btn_return;
	private MyGridView invoiceTypeGrid;
	private TextView invoiceTypeTv;
	private RadioGroup invoiceTypeRadioGroup;
	private RadioButton personRadio;
	private RadioButton companyRadio;
	private RelativeLayout invoiceTypeLayout;
	private LinearLayout contentLayout;
	private EditText titleEdit;
	private TextView contentTitleTv;
	private TextView invoiceContentTv;
	private TextView invoiceTitleContentTv;
	private LinearLayout emailLayout;
	private TextView invoiceEmailTv;
	private EditText emailEt;
	private EditText remarkEt;
	private EditText taxNumberEt;
	private LinearLayout taxNumberLayout;
	private TextView invoiceDutyTv;
	private LinearLayout bottomLayout;
	private TextView invoiceTipOneTv;
	private TextView invoiceTipTwoTv;
	private LinearLayout hotlineLayout;
	private Button submitBtn;

	private AmountGridAdapter invoiceTypeAdapter;
	/**
	 * Carries the order data both ways: it is read from the intent in onCreate, changed by the
	 * form, and put back into the result by returnResult.
	 */
	private PreToOrderBean preToOrderBean; //上个页面带过来的参数
	
	/**
	 * 1 means no invoice, 2 paper and 3 electronic; these values match grid indexes 0, 1 and 2 and
	 * the bean's check type.
	 */
	private int invoiceType = 1; //默认不需要发票
	private String invoiceTitle; //发票抬头
	/**
	 * 1 means a company title (with tax number) and 2 a personal title; it is set by the radio
	 * group, or forced to 1 for enterprise users in initIntent.
	 */
	private int invoiceTarget = 2; //默认为个人类型发票
	private String taxNumber;    //纳税人识别号
	private String invoiceEmail;
	private String invoiceRemark;

	private EnterprisePopup enterpriseDialog;
	private InvoiceHistoryPopup invoiceHistoryDialog; //历史发票抬头信息弹框
	private boolean skipSearch=false; //是否跳过根据用户输入信息查询开票数据
	/**
	 * Page number sent with each enterprise query; it is reset to 1 for each new keyword and
	 * raised by onLoadMore.
	 */
	private int currentPage=1;
	private int pageSize=10;
	/**
	 * Last enterprise query response; onLoadMore reads its total to decide whether another page
	 * may be asked for.
	 */
	QueryEnterpriseRsp enterpriseRsp;
	/**
	 * Saved invoice from loadInvoiceInfo; used to prefill company fields and to decide in
	 * saveInvoiceInfo whether a history entry is written.
	 */
	private InViocegetDianzikaResponse invoiceHistoryRsp; //保存的发票信息

	/**
	 * 根据企业名称查询纳税人识别号
	 * @param id
	 */
	private void queryTaxNumber(String id) {
		// Looks up the tax number for one enterprise id; it is called after a dropdown pick and
		// after an enterprise user's automatic query.
		QueryEnterpriseTaxNumberReq reqBean = new QueryEnterpriseTaxNumberReq(getDeviceId_2(),"QueryEnterpriseTaxNumber.Req");
		reqBean.setId(id);
		String request = gson.toJson(reqBean);
		BaseRequest(request, new ResponseCallback(this){
			@Override
			public void setOKData(String responseBean) {
				super.setOKData(responseBean);
				Logger.logError("error", "doQueryEnterpriseTaxNumber"+responseBean);
				QueryEnterpriseTaxNumberRsp response = gson.fromJson(responseBean, QueryEnterpriseTaxNumberRsp.class);
				// "0000000" is the success code checked by every response handler here; any other
				// code is ignored by this handler.
				if(response.getRespCode().equals("0000000")){
					// The dropdown is closed only once the lookup succeeds, and the tax field is
					// left untouched when the response has no number.
					enterpriseDialog.dismiss();
					if (!TextUtils.isEmpty(response.getTaxNumber())) {
						taxNumberEt.setText(response.getTaxNumber());
						// Puts the cursor after the filled text.
						taxNumberEt.setSelection(response.getTaxNumber().length());
					}
				}
			}
		});
	}

	/**
	 * 删除发票抬头历史记录
	 * @param id
	 */
	private void deleteHistory(String id) {
		// Removes one history entry by its id; it is called from the history popup's
		// onItemSelected callback.
		DeleteInvoiceHistoryReq reqBean = new DeleteInvoiceHistoryReq(getDeviceId_2(),"DeleteInvoiceHistory.Req");
		reqBean.setId(id);
		String request = gson.toJson(reqBean);
		BaseRequest(request, new ResponseCallback(this){
			@Override
			public void setOKData(String responseBean) {
				super.setOKData(responseBean);
				Logger.logError("error", "doDeleteInvoiceHistory"+responseBean);
				ResponseBaseEntity response = gson.fromJson(responseBean, ResponseBaseEntity.class);
				if(response.getRespCode().equals("0000000")){
					showToast("删除成功");
					// Reloads the list so the popup is rebound without the deleted entry.
					loadInvoiceHistory();
				}
			}
		});
	}

	/**
	 * Builds both popups and the title watcher; it must run after initView because titleEdit is
	 * used here.
	 */
	private void initDialogs() {
		enterpriseDialog = new EnterprisePopup(this);
		// This activity receives the dropdown list's refresh and load-more events through
		// onRefresh and onLoadMore.
		enterpriseDialog.setIxListViewListener(this);
		enterpriseDialog.initView();

		enterpriseDialog.setInvocieItemClickListener(new CustomInvoiceDialog.InvocieItemClickListener() {
			@Override
			public void onItemClick(int position) {
				// The list position is shifted down by one to get the adapter index.
				QueryEnterpriseItem bean = enterpriseDialog.getAdapter().getItem(position-1);
				// Setting programmaticInput around setText stops the title watcher from starting a
				// new enterprise search for the picked name.
				programmaticInput = true;
				titleEdit.setText(bean.getName());
				titleEdit.setSelection(bean.getName().length());
				programmaticInput = false;

				//查询纳税人识别号
				queryTaxNumber(bean.getId());

			}
		});

		invoiceHistoryDialog = new InvoiceHistoryPopup(this);
		invoiceHistoryDialog.setEnterprisePopup(new InvoiceHistoryPopup.InvoiceHistoryListener() {
			@Override
			public void onItemSelected(QueryInvoiceHisytoryItem item) {
				// Each history entry passed to onItemSelected is deleted on the server.
				deleteHistory(item.getId());
			}

			@Override
			public void onItemClicked(QueryInvoiceHisytoryItem item) {
				// Picking a history entry fills both title and tax number, then closes both
				// popups.
				programmaticInput = true;
				titleEdit.setText(item.getCname());
				titleEdit.setSelection(item.getCname().length());
				programmaticInput = false;
				taxNumberEt.setText(item.getTaxnumber());

				if (enterpriseDialog != null) {
					enterpriseDialog.dismiss();
				}

				if (invoiceHistoryDialog != null) {
					invoiceHistoryDialog.dismiss();
				}
			}
		});


		// 添加钩子方法
		titleEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				// Stores the trimmed text before the change so afterTextChanged can tell whether
				// its length changed.
				lastInputTitle = titleEdit.getText().toString().trim(); //存储上次值
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				skipSearch = false;
			}

			@Override
			public void afterTextChanged(Editable s) {
				keyword = titleEdit.getText().toString().trim();

				// A search starts only for company titles when the trimmed length differs from
				// before; for example, "ABCD" becoming "ABCDE" gives length 5 against 4, so page 1
				// is queried, while adding a space changes nothing after trimming.
				if (!TextUtils.isEmpty(keyword) && lastInputTitle.length() != keyword.length() && invoiceTarget == 1) {
					if (keyword.length() >= 5) {
						if (!skipSearch && !programmaticInput) {
							currentPage = 1;
							queryEnterprise(keyword, true);
						}
					} else {
						// Below five characters any open dropdown is closed, so results for an
						// older, longer keyword are not left on screen.
						if (enterpriseDialog != null && enterpriseDialog.popupWindow != null) {
							if (enterpriseDialog.popupWindow.isShowing()) {
								enterpriseDialog.popupWindow.dismiss();
							}
						}
					}
				}
			}
		});
	}

	KeyboardWatcher keyboardWatcher;
	/**
	 * Last trimmed title text; onLoadMore reuses it to fetch further pages of the same search.
	 */
	String keyword;
	private String lastInputTitle;
	/**
	 * Starts true, so the title watcher starts no enterprise search until a path below sets it to
	 * false.
	 */
	private boolean programmaticInput = true; // 标记是用户输入还是程序赋值
	private void initInvoiceTypeGrid() {
		// Grid labels come from buildInvoiceTypes; the click handler compares against the same
		// strings, so both must stay in step.
		invoiceTypeAdapter = new AmountGridAdapter(buildInvoiceTypes(), this); //设置类型选择为不需要发票
		invoiceTypeGrid.setAdapter(invoiceTypeAdapter);  //绑定
		invoiceTypeAdapter.setSeclection(0);
		invoiceTypeAdapter.notifyDataSetChanged();
		invoiceTypeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				//处理键盘
				if (getCurrentFocus() != null) {
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				}

				// The "no invoice" choice does not touch the bean's check type here; submitInvoice
				// sets it to 1 later.
				if ("不需发票".equals(invoiceTypeAdapter.getItem(position))) {
					invoiceType = 1;
					updateFormVisibility(false);
				} else if ("纸质发票".equals(invoiceTypeAdapter.getItem(position))) {
					// Paper and electronic choices write the check type into the bean right away
					// and show the form fields.
					preToOrderBean.setCheckTyoe(2);
					invoiceType = 2;
					updateFormVisibility(true);

				} else if ("电子发票".equals(invoiceTypeAdapter.getItem(position))) {
					preToOrderBean.setCheckTyoe(3);
					invoiceType = 3;
					updateFormVisibility(true);

				}
				// The selected cell is updated after the branches, so the highlight follows the
				// tap even for a label that matches none of them.
				invoiceTypeAdapter.setSeclection(position);
				invoiceTypeAdapter.notifyDataSetChanged();
			}
		});
	}

	/**
	 * 对发票类型界面状态进行初始化
	 */
	private void restoreInvoiceType() {
		// Maps the bean's check type 1, 2 or 3 to grid index 0, 1 or 2; any other value keeps the
		// current selection but still becomes invoiceType.
		invoiceType = preToOrderBean.getCheckTyoe();
		if (invoiceType == 1) {
			updateFormVisibility(false);
			invoiceTypeAdapter.setSeclection(0);
		} else if (invoiceType == 2) {  //纸质发票
			updateFormVisibility(true);
			invoiceTypeAdapter.setSeclection(1);
		} else if (invoiceType == 3) {  //电子发票
			updateFormVisibility(true);
			invoiceTypeAdapter.setSeclection(2);
		}
		invoiceTypeAdapter.notifyDataSetChanged();
	}

	/**
	 *  点击发票提交
	 */
	private void submitInvoice() {
		// Type 1 returns at once; types 2 and 3 check the title, then the email and then the tax
		// number, each only if its row is visible. Any missing or wrong value shows a toast and
		// returns before anything is saved.
		switch (invoiceType) {
			case 1:
				if (preToOrderBean != null) {
					preToOrderBean.setNeedCheck(false);
				}
				preToOrderBean.setCheckTyoe(1);
				returnResult();
				break;
			case 2:
			case 3:
				if (preToOrderBean != null) {
					preToOrderBean.setNeedCheck(true);
				}
				invoiceTitle = titleEdit.getText().toString();
				if (TextUtils.isEmpty(invoiceTitle)) {
					showToast(invoiceTarget == 1 ? "请输入单位名称" : "请输入个人姓名");
					return;
				}
				//发票拆头明细
				StringBuilder invoiceNoteBuilder = new StringBuilder(invoiceTitle);
				if (invoiceType == 2) {
					invoiceNoteBuilder.append("##纸质发票");
					preToOrderBean.setCheckTyoe(2);
				} else if (invoiceType == 3) {
					invoiceNoteBuilder.append("##电子发票");
					preToOrderBean.setCheckTyoe(3);
				}

				// The invoice content is fixed to "prepaid card sales and top-up" and stored in
				// the bean before its name is read back for the remark.
				InvoiceBean invoiceNameBun = new InvoiceBean("0", "预付卡销售和充值");

				if (preToOrderBean != null) {
					preToOrderBean.setInvoiceBean(invoiceNameBun);
				}
				invoiceNoteBuilder.append("##" + preToOrderBean.getInvoiceBean().getInvoiceName());

				// 收票人（用户邮箱地址）
				if (emailLayout.getVisibility() == View.VISIBLE) {
					invoiceEmail = emailEt.getText().toString();
					if (TextUtils.isEmpty(invoiceEmail)) {
						showToast("请输入电子邮箱地址");
						return;
					}
					if (!toastUtils.isValidEmail(invoiceEmail)) {
						showToast("请输入正确的电子邮箱地址");
						return;
					}
					invoiceNoteBuilder.append("##").append(invoiceEmail);
				}else {
					// A ":" keeps the segment count fixed when the email row is hidden, as for
					// paper invoices.
					invoiceNoteBuilder.append("##:"); //为空则不用赋值
				}
				//纳税人识别号
				if (taxNumberLayout.getVisibility() == View.VISIBLE) {
					taxNumber = taxNumberEt.getText().toString();
					if (TextUtils.isEmpty(taxNumber)) {
						showToast("请输入纳税人识别号");
						return;
					}
					invoiceNoteBuilder.append("##").append(taxNumber);
				}else {
					invoiceNoteBuilder.append("##:"); //为空则不用赋值
				}
				// Two fixed placeholder segments sit between the tax number and the remark.
				invoiceNoteBuilder.append("##:");  //为空则不用赋值
				invoiceNoteBuilder.append("##:");
				//备注
				invoiceRemark = remarkEt.getText().toString();
				if (!TextUtils.isEmpty(invoiceRemark)) {
					invoiceNoteBuilder.append("##").append(invoiceRemark);
				}else {
					invoiceNoteBuilder.append("##:");
				}

				String invoiceNote = invoiceNoteBuilder.toString();

				preToOrderBean.setCheckTyoe(invoiceType);

				if (!TextUtils.isEmpty(invoiceTitle) && preToOrderBean != null) {
					preToOrderBean.setCheckContent(invoiceTitle);	//发票内容
				}
				if (!TextUtils.isEmpty(invoiceNote) && preToOrderBean != null) {
					preToOrderBean.setRemark(invoiceNote);
				}

				//保存用户选择的类型，收票人或公司
				preToOrderBean.setSelectInvoiceType(invoiceTarget);

				//保存发票信息
				saveInvoiceInfo();
				break;
		}
	}

	/**
	 * 加载保存的发票抬头信息
	 */
	private void loadInvoiceInfo() {
		// Fetches the invoice last saved for the configured mobile number and fills the form from
		// it.
		InVoicegetDianzikaRequest reqBean = new InVoicegetDianzikaRequest(getDeviceId_2(), "QueryInvoice.Req");
		reqBean.setMobile(PurchaseConfig.mobile);
		String request = gson.toJson(reqBean);
		BaseRequest(request, new ResponseCallback(this){
			@Override
			public void setOKData(String responseBean) {
				// Dismisses the base loading dialog itself instead of calling the superclass
				// handler.
				FKInVioceActivity.this.baseDissmissDialog();
				Logger.logInfo("error",responseBean);
				invoiceHistoryRsp = gson.fromJson(responseBean, InViocegetDianzikaResponse.class);
				if(invoiceHistoryRsp.getRespCode().equals("0000000")){
					// lastInputTitle is set first, and programmaticInput is set around setText, so
					// filling the saved title starts no enterprise search.
					lastInputTitle = invoiceHistoryRsp.getInvoiceTitle();
					programmaticInput = true;
					titleEdit.setText(invoiceHistoryRsp.getInvoiceTitle());  // 发票抬头
					titleEdit.setSelection(titleEdit.getText().length());
					programmaticInput = false;
					invoiceContentTv.setText("预付卡销售和充值");
					remarkEt.setText(invoiceHistoryRsp.getInvoiceRemark());
					// The tax number is filled only if its row is visible when the response
					// arrives.
					if (taxNumberLayout.getVisibility() == View.VISIBLE) {
						taxNumberEt.setText(invoiceHistoryRsp.getInvoiceNumber());
					}
					//收票人的电子邮件
					emailEt.setText(invoiceHistoryRsp.getInvoiceEmail());

					// History is requested only after the saved invoice loads with success.
					loadInvoiceHistory();
				}
			}
		});
	}

	/**
	 * 保存发票信息
	 */
	private void saveInvoiceInfo() {
		// The title field is always sent; tax number, email and remark are set only when
		// non-empty.
		InVoicesaveDianzikaRequest reqBean = new InVoicesaveDianzikaRequest(getDeviceId_2(), "SaveInvoice.Req");
		reqBean.setMobile(PurchaseConfig.mobile);
		reqBean.setInvoiceTitle(invoiceTitle); //发票抬头
		if (!TextUtils.isEmpty(taxNumber)) {
			reqBean.setInvoiceNumber(taxNumber); //纳税人识别号
		}
		reqBean.setInvoiceContent("预付卡销售和充值"); //发票内容
		if (!TextUtils.isEmpty(invoiceEmail)) {
			reqBean.setInvoiceEmail(invoiceEmail);//发票电子邮件
		}
		if (!TextUtils.isEmpty(invoiceRemark)) {
			reqBean.setInvoiceRemark(invoiceRemark); //发票备注
		}
		String request = gson.toJson(reqBean);
		Logger.logInfo("error",request);
		BaseRequest(request, new ResponseCallback(this){
			@Override
			public void setOKData(String responseBean) {
				super.setOKData(responseBean);
				Logger.logInfo("error",responseBean);
				InViocesaveDianzikaResponse bean = gson.fromJson(responseBean, InViocesaveDianzikaResponse.class);
				if(bean.getRespCode().equals("0000000")){
					// Marks in the bean that the invoice was saved before the screen returns.
					preToOrderBean.setSaveInvoice(true);

					//企业抬头且与已保存的抬头和税号都不同时才保存历史记录
					if (invoiceTarget == 1 && (invoiceHistoryRsp == null || (!invoiceTitle.equals(invoiceHistoryRsp.getInvoiceTitle())
							&& !taxNumber.equals(invoiceHistoryRsp.getInvoiceNumber())))){
						saveInvoiceHistory(invoiceTitle, taxNumber);
					} else {
						//有一个相同或者选择的是个人就返回结果

						returnResult();
					}
				} else {
					showToast("保存发票信息失败，请重试");
				}
			}
		});
	}

	/**
	 * 发票信息设置好后返回给上一个确认订单页面
	 */
	private void returnResult() {
		Intent intent = new Intent();
		// Uses the same extra key that onCreate reads, so the caller gets the changed bean back.
		intent.putExtra("preToOrderBean", preToOrderBean);
		setResult(RESULT_OK, intent);
		finish();
	}
	
	/**
	 * 获取发票历史信息
	 */
	private void loadInvoiceHistory() {
		// The delete request class is reused here with a query command and the configured user id.
		DeleteInvoiceHistoryReq reqBean = new DeleteInvoiceHistoryReq(getDeviceId_2(),"QueryInvoiceHisytory.Req");
		reqBean.setUserId(PurchaseConfig.userId);
		String request = gson.toJson(reqBean);
		BaseRequest(request, new ResponseCallback(this){
			@Override
			public void setOKData(String responseBean) {
				super.setOKData(responseBean);
				Logger.logError("error", "doQueryInvoiceHisytory"+responseBean);
				QueryInvoiceHisytoryRsp response = gson.fromJson(responseBean, QueryInvoiceHisytoryRsp.class);
				if(response.getRespCode().equals("0000000")){
					// The popup is rebound only for a non-empty list; an empty result leaves its
					// earlier items as they were.
					if (response.getHisList() != null && response.getHisList().size() > 0) {
						invoiceHistoryDialog.initView();
						invoiceHistoryDialog.bindItems(response.getHisList());
					}
				}
			}
		});
	}
	
	/**
	 * 请求企业查询
	 */
	private void queryEnterprise(String keyword,boolean isSearch) {
		// Sends keyword, page and page size as strings and runs through HttpAsyncTask directly.
		QueryEnterpriseReq reqBean = new QueryEnterpriseReq(getDeviceId_2(),"queryEnterprise.Req");
		reqBean.setKeyword(keyword);
		reqBean.setPageNum(currentPage+"");
		reqBean.setSize(pageSize+"");
		String request = gson.toJson(reqBean);
		new HttpAsyncTask(new ResponseCallback(this){
			@Override
			public void setOKData(String responseBean) {
				super.setOKData(responseBean);
				Logger.logError("error", "doQueryEnterprise"+responseBean);
				enterpriseRsp = gson.fromJson(responseBean, QueryEnterpriseRsp.class);
				if(enterpriseRsp.getRespCode().equals("0000000")){
					List<QueryEnterpriseItem> enterpriseNameDtos = enterpriseRsp.getEnterpriseNameDtos();
					// Enterprise users (isPerson 1) get no dropdown: the first match fills the tax
					// field and its tax number is then looked up.
					if (preToOrderBean.getIsPerson() == 1) { //企业用户直接显示纳税人识别号
						if(enterpriseNameDtos != null && enterpriseNameDtos.size() > 0){
							QueryEnterpriseItem bean = enterpriseNameDtos.get(0);
							taxNumberEt.setText(bean.getTaxNumber());
							queryTaxNumber(bean.getId());
						}
					} else {
						skipSearch = false;
						enterpriseDialog.setEnterpriseNameDtos(enterpriseNameDtos);
						// The list is always handed to the dropdown, but it is shown under the
						// title only for a user search with results; the enterprise user's
						// automatic query passes false.
						if(isSearch && enterpriseNameDtos != null && enterpriseNameDtos.size() > 0){
							enterpriseDialog.popupWindow.showAsDropDown(titleEdit);
						}
					}
				} else {
					showToast(enterpriseRsp.getRespDesc());
				}
			}
		}).execute(request);
	}
	
	/**
	 * Label order sets the grid indexes 0, 1 and 2 that restoreInvoiceType maps to types 1, 2 and
	 * 3.
	 */
	private List<String> buildInvoiceTypes() {
		List<String> invoiceTypes = new ArrayList<>();
		invoiceTypes.add("不需发票");
		invoiceTypes.add("纸质发票");
		invoiceTypes.add("电子发票");
		return invoiceTypes;
	}
	
	/**
	 * Shows or hides the form for the current invoiceType, invoiceTarget and user kind, so those
	 * fields must be set before it is called.
	 */
	private void updateFormVisibility(boolean isMustFillForm) {
		if (isMustFillForm) {
			contentLayout.setVisibility(View.VISIBLE);
			bottomLayout.setVisibility(View.VISIBLE);
			if (invoiceType == 2) {
				// Paper invoices hide the email row and show the first tip; electronic ones do the
				// reverse.
				emailLayout.setVisibility(View.GONE);
				invoiceTipOneTv.setVisibility(View.VISIBLE);
			} else if (invoiceType == 3) {
				emailLayout.setVisibility(View.VISIBLE);
				invoiceTipOneTv.setVisibility(View.GONE);
			}
			//企业用户
			if (preToOrderBean != null && preToOrderBean.getIsPerson() == 1) {
				titleEdit.setHint("请输入单位名称");
				titleEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(60)});
				taxNumberLayout.setVisibility(View.VISIBLE);

				// With a known company name the title is filled and locked, and its enterprise
				// data is fetched without showing the dropdown.
				if (!TextUtils.isEmpty(preToOrderBean.getCompanyUsersLoginResp().getCompanyName())) {

					titleEdit.setText(preToOrderBean.getCompanyUsersLoginResp().getCompanyName());
					//set单位名称不可编辑置灰
					titleEdit.setEnabled(false);
					titleEdit.setFocusable(false);

					queryEnterprise(preToOrderBean.getCompanyUsersLoginResp().getCompanyName(), false);

				}
				return;
			}
			if (invoiceTarget == 1) { //企业类型
				titleEdit.setHint("请输入单位名称");
				titleEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(60)});
				// Switching to company clears the title, then refills title and tax number from
				// the saved invoice if one was loaded.
				titleEdit.setText("");
				taxNumberLayout.setVisibility(View.VISIBLE);
				if (invoiceHistoryRsp != null) {
					if (!TextUtils.isEmpty(invoiceHistoryRsp.getInvoiceTitle())) {
						programmaticInput = true;
						titleEdit.setText(invoiceHistoryRsp.getInvoiceTitle());
						titleEdit.setSelection(invoiceHistoryRsp.getInvoiceTitle().length());
						programmaticInput = false;
					}
					if (!TextUtils.isEmpty(invoiceHistoryRsp.getInvoiceNumber())) {
						taxNumberEt.setText(invoiceHistoryRsp.getInvoiceNumber());
					}
				}
			} else { //个人类型
				titleEdit.setHint("请输入个人姓名");
				// Personal titles default to "个人" ("individual") with a 10-character limit and no
				// tax row.
				titleEdit.setText("个人");
				programmaticInput = false;
				titleEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
				titleEdit.setSelection(titleEdit.getText().length());
				taxNumberLayout.setVisibility(View.GONE);
			}
		} else {
			// Hiding the content and bottom areas is all that "no invoice" needs; field values
			// stay as they are.
			contentLayout.setVisibility(View.GONE);
			bottomLayout.setVisibility(View.GONE);
		}
	}
	
	private void goBack() {
		// Back goes through here rather than returnResult, so the changed bean is not put into the
		// result.
		mfinish();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.write_fapiao_btn) { //提交
			submitInvoice();
		} else if (id == R.id.btn_return) { //返回
			goBack();
		} else if (id == R.id.invoicetishi3) { //客户热线
			// ACTION_DIAL opens the dialer with the hotline number filled in; the user still
			// places the call.
			Uri uri = Uri.parse("tel:400-000-0000");
			Intent intent = new Intent(Intent.ACTION_DIAL,uri);
			startActivity(intent);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed and handled like the return button.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Views, grid and popups are set up in this order because each later step uses fields set
		// by the one before.
		setContentView(ResourceUtils.getLayoutId(this, "f_wallet_fill_invoice_layout"));
		initView();
		initInvoiceTypeGrid();
		initDialogs();
		//注册监听Input窗口打开和关闭的监听
		keyboardWatcher = new KeyboardWatcher();
		keyboardWatcher.setWatchedView(titleEdit);
		keyboardWatcher.setOnVisibilityChangedListener(new KeyboardWatcher.OnVisibilityChangedListener() {
			@Override
			public void onVisibilityChanged(boolean visible) {
				// When the keyboard opens, the history popup is shown only if it has items and a
				// personal user is entering a company title. It is dismissed on closing, or when a
				// personal title is being entered.
				if (visible) {
					//没有历史发票抬头时不做处理
					if (invoiceHistoryDialog.getHistoryItems() == null || invoiceHistoryDialog.getHistoryItems().size() <= 0) {
						return;
					}
					//个人用户开具企业发票时显示历史发票抬头
					if (preToOrderBean.getIsPerson() == 2 && invoiceTarget == 1) {
						invoiceHistoryDialog.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
						return;
					}
				}

				invoiceHistoryDialog.dismiss();
			}
		});
		// Without this extra, preToOrderBean stays null and the form is not set up from it.
		if(getIntent().hasExtra("preToOrderBean")){
			preToOrderBean = (PreToOrderBean) getIntent().getSerializableExtra("preToOrderBean");
			initIntent();
		}
	}

	private void initIntent() {
		// The saved-invoice request runs in the background while the rest of the setup goes on.
		loadInvoiceInfo();
		
		// Only personal users (isPerson 2) may choose company or person; enterprise users are
		// fixed to company titles.
		if (preToOrderBean.getIsPerson() == 2) { //只有个人用户有
			contentTitleTv.setVisibility(View.GONE);
			invoiceTarget = preToOrderBean.getSelectInvoiceType();
			if (invoiceTarget == 1) {
				// Changing the radios fires the group listener, which calls
				// updateFormVisibility(true); restoreInvoiceType runs afterwards so the saved
				// invoice type decides the final layout.
				personRadio.setChecked(false);
				companyRadio.setChecked(true);
			} else {
				companyRadio.setChecked(false);
				personRadio.setChecked(true);
			}
			invoiceTypeLayout.setVisibility(View.VISIBLE);
		} else {
			contentTitleTv.setVisibility(View.VISIBLE);
			invoiceTarget = 1;
			invoiceTypeLayout.setVisibility(View.GONE);
		}
		
		restoreInvoiceType();

	}

	/**
	 * Looks up each view by resource name through ResourceUtils, then sets labels and listeners.
	 */
	private void initView() {
		tvTitle = findViewById(ResourceUtils.getId(this, "tv_title"));
		btn_return = findViewById(ResourceUtils.getId(this, "btn_return"));
		invoiceTypeGrid = findViewById(ResourceUtils.getId(this, "select_invoice_grid"));
		invoiceTypeTv = findViewById(ResourceUtils.getId(this, "invoice_type_tv"));
		invoiceTypeRadioGroup = findViewById(ResourceUtils.getId(this, "invoice_type_radiogroup"));
		personRadio = findViewById(ResourceUtils.getId(this, "invoice_type_radio_person"));
		companyRadio = findViewById(ResourceUtils.getId(this, "invoice_type_radio_company"));
		invoiceTypeLayout = findViewById(ResourceUtils.getId(this, "invoice_type_layout"));
		contentLayout = findViewById(ResourceUtils.getId(this, "content_layout"));
		titleEdit = findViewById(ResourceUtils.getId(this, "invoice_person_content_tv"));
		contentTitleTv = findViewById(ResourceUtils.getId(this, "content_title_tv"));
		invoiceContentTv = findViewById(ResourceUtils.getId(this, "invoice_content_tv"));
		invoiceTitleContentTv = findViewById(ResourceUtils.getId(this, "invoice_title_content_tv"));
		emailLayout = findViewById(ResourceUtils.getId(this, "invoice_email_layout"));
		invoiceEmailTv = findViewById(ResourceUtils.getId(this, "invoice_email_tv"));
		emailEt = findViewById(ResourceUtils.getId(this, "invoice_email_et"));
		remarkEt = findViewById(ResourceUtils.getId(this, "invoice_remark_et"));
		taxNumberEt = findViewById(ResourceUtils.getId(this, "invoice_duty_et"));
		taxNumberLayout = findViewById(ResourceUtils.getId(this, "invoice_duty_layout"));
		invoiceDutyTv = findViewById(ResourceUtils.getId(this, "invoice_duty_tv"));
		bottomLayout = findViewById(ResourceUtils.getId(this, "invoice_bottom_layout"));
		invoiceTipOneTv = findViewById(ResourceUtils.getId(this, "invoicetishi1"));
		invoiceTipTwoTv = findViewById(ResourceUtils.getId(this, "invoicetishi2"));
		hotlineLayout = findViewById(ResourceUtils.getId(this, "invoicetishi3"));
		submitBtn = findViewById(ResourceUtils.getId(this, "write_fapiao_btn"));

		// The red asterisk marks required fields; this label is set only if it is visible in the
		// layout at this point.
		if (contentTitleTv.getVisibility() == View.VISIBLE) {
			contentTitleTv.setText(Html.fromHtml("<font color='#fd3232'>*</font>发票抬头"));
		}
		invoiceTypeTv.setText(Html.fromHtml("<font color='#fd3232'>*</font>发票抬头")); //发票抬头
		invoiceDutyTv.setText(Html.fromHtml("<font color='#fd3232'>*</font>纳税人识别号"));
		invoiceTitleContentTv.setText(Html.fromHtml("<font color='#fd3232'>*</font>发票内容")); //发票内容
		invoiceEmailTv.setText(Html.fromHtml("<font color='#fd3232'>*</font>电子邮箱"));

		tvTitle.setVisibility(View.VISIBLE);
		tvTitle.setText("发票信息");

		invoiceTypeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {  //个人名称或公司名称点击事件
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Choosing person also closes the history popup, since it is only offered for
				// company titles.
				if (checkedId == R.id.invoice_type_radio_company) {
					invoiceTarget = 1;
				} else if (checkedId == R.id.invoice_type_radio_person) {
					if (invoiceHistoryDialog != null) {
						invoiceHistoryDialog.dismiss();
					}
					invoiceTarget = 2;
				} else {
					// Unknown ids return early so the form is not rebuilt.
					return;
				}
				updateFormVisibility(true);
			}
		});
		titleEdit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//有历史数据时展示
				if (invoiceHistoryDialog.getHistoryItems() != null && invoiceHistoryDialog.getHistoryItems().size() > 0) {
					invoiceHistoryDialog.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
				}
			}
		});

		btn_return.setOnClickListener(this);
		submitBtn.setOnClickListener(this);
		hotlineLayout.setOnClickListener(this);
	}

	/**
	 * 保存用户输入发票信息到服务器
	 * @param cname 抬头
	 * @param taxnumber 税号
	 */
	private void saveInvoiceHistory(String cname, String taxnumber) {
		// 收集发票信息，提交到服务器
		SaveInvoiceHistoryReq saveInvoice = new SaveInvoiceHistoryReq(getDeviceId_2(),"SaveInvoiceHistory.Req");
		// Stores the company title and tax number under the configured user id; the screen closes
		// only after this succeeds.
		saveInvoice.setCname(cname);
		saveInvoice.setTaxnumber(taxnumber);
		saveInvoice.setUserid(PurchaseConfig.userId);
		BaseRequest(gson.toJson(saveInvoice), new ResponseCallback(this) {
			@Override
			public void setOKData(String responseBean) {
				super.setOKData(responseBean);
				Logger.logError("error", "doSaveInvoiceHistory"+responseBean);
				InViocesaveDianzikaResponse bean = gson.fromJson(responseBean, InViocesaveDianzikaResponse.class);
				if (bean.getRespCode().equals("0000000")) {
					returnResult();
				} else {
					showToast("保存发票信息失败，请重试");
				}
			}
		});
	}

	@Override
	public void onRefresh() {
		//下拉刷新
		enterpriseDialog.onLoad();
	}

	@Override
	public void onLoadMore() {
		// The page is raised before the check. For example, with total 3 and page 3 the next page
		// is 4, which is greater than 3, so loading stops with a "no more data" toast.
		currentPage++;
		if(enterpriseRsp!=null){
			// A total of -1 skips both fetching and the end check.
			if(enterpriseRsp.getTotalNum()!=-1){
				if(currentPage>enterpriseRsp.getTotalNum()){
					enterpriseDialog.getListView().stopLoadMore();
					//吐出一个提示
					Toast.makeText(getApplicationContext(), "没有更多数据", Toast.LENGTH_SHORT).show();
					return;
				}
				// Requests the next page for the stored keyword; isSearch true lets the dropdown
				// be shown with the results.
				queryEnterprise(keyword, true);
				enterpriseDialog.onLoad();
			}
		}else{
			showToast("当前不支持查询此信息");
		}
		// Runs on every path except the "no more data" return.
		enterpriseDialog.getListView().hideFooterView();
	}

}
