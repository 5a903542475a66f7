/*
 * Shows a bottom popup listing cards from which the user picks one, in a VIP mode (type 1) or a
 * plain mode, and reports the result through OnFukaSelectListener. The card list comes from
 * setCardItems or from the asynchronous loadCards query, and buildPopup reads it each time the
 * popup is built. show() dims the activity window and builds a fresh PopupWindow. Each close path
 * restores the window alpha to 1.0. The `checked` index is shared by the list click handler, the
 * adapter that draws the selection icon and the load callback that reports a default card.
 */
package com.bradafen.wallet.fukavip;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.yufupay.R;
import com.bradafen.wallet.api.FukaListApi;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.card.FKBindEntityCardAtivity;
import com.bradafen.wallet.entity.FuKa;
import com.bradafen.wallet.entity.FukaListResponce;
import com.bradafen.wallet.entity.FukaVipBean;
import com.bradafen.wallet.request.entity.BuyCardParam;
import com.bradafen.wallet.utils.MoneyUtils;
import com.bradafen.wallet.utils.NameMasker;
import com.bradafen.baselib.view.MyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：底部弹出福卡选择界面
 */
public class FukaSelectPopup {
    /**
     * Host activity; supplies the window being dimmed, the layout inflater, the Gson instance,
     * toasts and navigation.
     */
    private BaseActivity activity;
    private View rootView;
    private PopupWindow popupWindow;
    /**
     * The activity window's own attribute object; alpha is changed here and then pushed back with
     * setAttributes, 0.5 while the popup shows and 1.0 after it closes.
     */
    private WindowManager.LayoutParams layoutParams;
    private View contentView;
    /**
     * Read only when buildPopup runs, so changing it while the popup is open does not refresh the
     * list.
     */
    private ArrayList<FuKa> cardItems;//卡列表

    private FukaCardAdapter adapter;
    /**
     * Index of the selected card; it starts at 0 and keeps the last click across builds, so both
     * the adapter highlight and loadCards use it.
     */
    private int checked = 0;
    /**
     * 1 selects VIP mode: VIP title and add text, masked card numbers and onVipCardSelected. Any
     * other value selects plain mode.
     */
    int type;
    /**
     * onVipPayConfirm is fired by PayInfoPopup, which takes the same listener type; the other
     * three are fired here.
     */
    public interface OnFukaSelectListener{
        void onVipCardSelected(FuKa fuKa);
        void onCardSelected(FuKa fuKa);
        void onNoCardFound();

        void onVipPayConfirm(FukaVipBean bean);
    }
    private OnFukaSelectListener listener;
    //没有卡提示
    private LinearLayout noFukaLayout;
    private ScrollView scrollView;

    /**
     * Caches the window attributes at construction; later dimming reuses this same object.
     */
    public FukaSelectPopup(BaseActivity activity) {
        this.activity = activity;
        layoutParams = activity.getWindow().getAttributes();
    }

    /**
     * Exactly one of the scrolling list and the "no card" hint is visible after each call.
     */
    private void showCardList(boolean show){
        if(show){
            scrollView.setVisibility(View.VISIBLE);
            noFukaLayout.setVisibility(View.GONE);
        }else{
            scrollView.setVisibility(View.GONE);
            noFukaLayout.setVisibility(View.VISIBLE);
        }
    }

    public void setListener(OnFukaSelectListener listener){
        this.listener = listener;
    }



    /**
     * 创建弹出框
     */
    public void show(String title,int type) {
        // Both type branches below run the same code: a call while the popup is showing closes it,
        // and any other call builds and shows a new one. The window is dimmed before either branch
        // runs.
        this.type = type;
        rootView = activity.getWindow().getDecorView();
        layoutParams.alpha = 0.5f;
        activity.getWindow().setAttributes(layoutParams);
        InputMethodManager inputManager = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            // Hides the soft keyboard so it does not cover the bottom-anchored popup.
            inputManager.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
        }

        if(type == 1){
            if(popupWindow != null && popupWindow.isShowing()){
                popupWindow.dismiss();
            }else{
                buildPopup(title,type);
                popupWindow.showAtLocation(rootView, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
            }
        }else{
            if(popupWindow != null && popupWindow.isShowing()){
                popupWindow.dismiss();
            }else{
                buildPopup(title,type);
                popupWindow.showAtLocation(rootView, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
            }
        }
    }

    /**
     * Inflates a new content view and replaces popupWindow on every call. Listeners registered
     * here read the popupWindow field when the event fires, not the instance created here.
     */
    public void buildPopup(String title,int type){
        contentView = LayoutInflater.from(activity).inflate(R.layout.f_wallet_vip_pop_fukainfo, null, false);
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        // Created with size 0×0; the real width and height are set further down, before the popup
        // is shown.
        popupWindow = new PopupWindow(contentView, 0, 0);

        //初始化控件
        final TextView tvTitle = (TextView) contentView.findViewById(R.id.vipfuka_pop_title);//标题
        TextView tvBack = (TextView) contentView.findViewById(R.id.vipfuka_pop_back);//返回按钮
        TextView tvAdd = (TextView) contentView.findViewById(R.id.vipfuka_add);//添加福卡VIP

        TextView tvHint1 = (TextView) contentView.findViewById(R.id.vipfuka_hint1);
        TextView tvHint2 = (TextView) contentView.findViewById(R.id.vipfuka_hint2);


        if(type == 1){
            tvTitle.setText(title);
            tvAdd.setText("+添加福卡VIP");
        }else{
            // Plain-mode title: the bracketed hint is drawn smaller and grey. Tracing it, "选择福卡（"
            // is 5 characters, so start = 5 and end = 5 + 9 = 14. The final "）" at index 14 keeps
            // the normal style.
            String originalText = "选择福卡（不可升级卡自动隐藏）";
            Spannable spannable = new SpannableString(originalText);
            String small = "不可升级卡自动隐藏";
            int start = originalText.indexOf(small);
            int end = start+small.length();
            spannable.setSpan(new AbsoluteSizeSpan(MoneyUtils.dip2px(activity, 14f)), start, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(activity.getResources().getColor(com.bradafen.purchase.R.color.color_7d7d7d)),
                    start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvTitle.setText(spannable);


            tvAdd.setText("+添加福卡");
        }




        noFukaLayout = (LinearLayout)contentView.findViewById(R.id.vipfuka_pop_nofuka_layout);
        scrollView = (ScrollView)contentView.findViewById(R.id.vipfuka_scrollview);
        MyListView listView = (MyListView) contentView.findViewById(R.id.vipfuka_listview);
        // With no cards, only the hint shows, and no adapter or click listener is attached.
        if(cardItems == null || cardItems.size() == 0){
            showCardList(false);
        }else{
            showCardList(true);
            adapter = new FukaCardAdapter(activity, cardItems);
            listView.setAdapter(adapter);
            // Multiple-choice mode is set, but the highlight the user sees comes from `checked` in
            // the adapter, which marks a single row.
            listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Records the tap before the redraw so getView marks the new row. The card is
                    // then passed to the callback that matches the mode. The listener must already
                    // be set.
                    checked = position;
                    adapter.notifyDataSetChanged();
                    if(type == 1 ){
                        listener.onVipCardSelected(cardItems.get(checked));
                    }else{
                        listener.onCardSelected(cardItems.get(checked));
                    }
                    // Dismissing also runs the dismiss listener below, which nulls the field and
                    // resets alpha as well.
                    popupWindow.dismiss();
                    layoutParams.alpha = 1.0f;
                    activity.getWindow().setAttributes(layoutParams);
                }
            });
        }
        //返回按钮的点击事件
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                layoutParams.alpha = 1.0f;
                activity.getWindow().setAttributes(layoutParams);
            }
        });

        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(popupWindow != null && popupWindow.isShowing()){
                    popupWindow.dismiss();
                }
                layoutParams.alpha = 1.0f;
                activity.getWindow().setAttributes(layoutParams);
                //跳转到添加福卡页面
                Bundle b = new Bundle();
                BuyCardParam param = new BuyCardParam();
                // The add request carries 66 in both flags and position in VIP mode and 77
                // otherwise. The bundle keys and values must match what FKBindEntityCardAtivity
                // reads.
                param.setFlags(type == 1?66:77);
                param.setPosition(type == 1?66:77);
                b.putSerializable("buyCardParam", param);
                b.putSerializable("bindCardFlag", "FKTransferCardActivity");
                activity.openActivity(FKBindEntityCardAtivity.class,b);

            }
        });



        popupWindow.setContentView(contentView);
        popupWindow.setWidth(LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(com.privodex.R.style.PopupAnimation);
        ColorDrawable cd = new ColorDrawable(0xB0000000);
        popupWindow.setBackgroundDrawable(cd);
        // Outside touches are not delivered as dismissals; the touch interceptor below handles
        // taps above the panel instead.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.update();

        // Every dismissal path ends here. Nulling popupWindow makes the next show() build a new
        // popup instead of toggling a stale one.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow.dismiss();
                popupWindow = null;
                layoutParams.alpha = 1.0f;
                activity.getWindow().setAttributes(layoutParams);
            }
        });

        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Y is relative to the popup, so a negative value is a touch above its top edge,
                // in the dimmed area. Returning false lets the window's normal handling continue.
                final float eventY = event.getY();
                if (eventY < 0) {
                    popupWindow.dismiss();
                    popupWindow = null;
                    layoutParams.alpha = 1.0f;
                    activity.getWindow().setAttributes(layoutParams);
                    return false;
                }
                return false;
            }
        });

        // The content view is focusable in touch mode, so it receives the Back key. Returning true
        // consumes Back so the activity does not also handle it.
        contentView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && popupWindow != null) {
                    popupWindow.dismiss();
                    popupWindow = null;
                    layoutParams.alpha = 1.0f;
                    activity.getWindow().setAttributes(layoutParams);
                    return true;
                }

                return false;
            }
        });
    }

    /** 内部类，自定义ListView的adapter */
    public class FukaCardAdapter extends BaseAdapter {
        Context context;
        List<FuKa> list;

        public FukaCardAdapter(Context c, List<FuKa> list) {
            context = c;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // View-holder pattern: child views are looked up only when a row is first inflated.
            // Recycled rows take the holder from their tag.
            View view = convertView;
            CardItemHolder holder = null;
            if (convertView == null) {
                holder = new CardItemHolder();
                view = View.inflate(context, R.layout.f_wallet_vip_pop_fukainfo_item, null);
                holder.fukaNoView = (TextView) view.findViewById(R.id.vippop_item_fukano);
                holder.balanceView = (TextView) view.findViewById(R.id.vippop_item_fuka_balance);

                holder.selectIcon = (ImageView) view.findViewById(R.id.bankpop_item_select_state);
                view.setTag(holder);
            } else {
                holder = (CardItemHolder) view.getTag();
            }


            //判断是否选中
            holder.selectIcon.setBackgroundResource(checked == position ? R.drawable.bank_pop_select
                    : R.drawable.bank_pop_unselect);


            // Card number is masked through NameMasker in VIP mode and shown as-is otherwise.
            if (!TextUtils.isEmpty(list.get(position).getCardNo())) {
                String fukano = list.get(position).getCardNo();

                //福卡VIP的卡号需转换后显示
                if(type == 1){
                    holder.fukaNoView.setText(NameMasker.maskCardNo(fukano));
                }else{
                    holder.fukaNoView.setText(fukano);
                }
            }
            if (!TextUtils.isEmpty(list.get(position).getBalance())) {
                String balance = list.get(position).getBalance();
                // Skips balances that hold the literal text "null" as well as empty ones.
                if(!"null".equals(balance) && balance != null){
                    holder.balanceView.setText("余额:"+MoneyUtils.formatAmount(balance));
                }
            }
            return view;
        }

        private class CardItemHolder {
            TextView fukaNoView;
            TextView balanceView;
            ImageView selectIcon;
        }

    }

    /**
     * Asynchronous; the outcome arrives in FukaListListener and is reported through the listener,
     * not shown in the popup.
     */
    public void loadCards(){
        FukaListApi.queryMergeableFuka(activity, new FukaListListener());
    }

    private class FukaListListener implements FukaListApi.FukaListCallback{

        @Override
        public void onFailed() {

        }

        @Override
        public void onSuccess(String data) {
            // Parsed with the activity's Gson. Success is a respCode equal to "0000000"; any other
            // code shows respDesc as a toast.
            FukaListResponce respData = activity.gson.fromJson(data, FukaListResponce.class);
            if (respData.getRespCode().equals("0000000")) {
                cardItems = respData.getCardItems();
                if(cardItems == null || cardItems.size()<=0){
                    listener.onNoCardFound();
                }else{
                    // Reports the card at the current `checked` index as the default selection;
                    // this is 0 unless a row was tapped earlier.
                    listener.onCardSelected(cardItems.get(checked));
                }
            }else{
                activity.showToast(respData.getRespDesc());
            }
        }
    }

    /**
     * Keeps the caller's list reference; it is shown on the next buildPopup.
     */
    public void setCardItems(ArrayList<FuKa> list){
        cardItems = list;
    }
}
