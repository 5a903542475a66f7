/*
 * Picks a placeholder drawable for one application entry by its function id and starts a Glide
 * load of the entry's 2x icon URL into an ImageView. The single static method reads the URL once,
 * then walks an if/else chain of exact string comparisons on the function id. Every branch issues
 * the same Glide request and differs only in the placeholder resource. The first matching test
 * wins, two branches each accept two ids, and any id without a branch gets the placeholder of the
 * final else. No state is kept between calls.
 */
package com.bradafen.wallet.payment;

import android.content.Context;
import android.widget.ImageView;

import com.android.yufupay.R;
import com.bradafen.wallet.response.entity.AllApplyResponse;

import java.util.UUID;

/**
 * Holds no fields and needs no instance; callers invoke loadApplyIcon directly with the view to
 * fill and the entry whose icon it shows.
 */
public class ApplyIconLoader {
    /**
     * Needs a non-null apply and a non-null function id: the first comparison calls equals on the
     * id, so a null id throws NullPointerException before any load starts. getFunctionId() is
     * called again for each test, so an id near the end of the chain, such as "37", is read and
     * compared many times.
     */
    public static void loadApplyIcon(Context context, ImageView ivIcon, AllApplyResponse.Apply apply) {
        // The URL is the same for every branch; only the placeholder shown while it loads depends
        // on the id.
        String icon2XUrl = apply.getIcon2XUrl();
        // Matching is exact and case-sensitive on the whole string, so "01" or " 1" do not match
        // here and, matching no other test, end in the final else.
        if(apply.getFunctionId().equals("1")){
            // A new random UUID as signature changes the cache key on every call, so Glide never
            // finds an earlier cached copy under that key and fetches the URL again each time,
            // showing the placeholder until the fetch completes. Glide.with(context) ties the
            // request to that context's lifecycle.
            com.bumptech.glide.Glide.with(context).load(icon2XUrl)
                    .signature(new com.bumptech.glide.signature.StringSignature(UUID.randomUUID().toString()))
                    .placeholder( R.drawable.icon_fuka)
                    .into(ivIcon);
        }else if(apply.getFunctionId().equals("2")){
            // into(ivIcon) replaces any request still running for the same ImageView, so when a
            // view is bound again before its previous load finished, the older image does not land
            // on top of the new one.
            com.bumptech.glide.Glide.with(context).load(icon2XUrl)
                    .signature(new com.bumptech.glide.signature.StringSignature(UUID.randomUUID().toString()))
                    .placeholder( R.drawable.icon_dianzika)
                    .into(ivIcon);
        }else if(apply.getFunctionId().equals("3")){
            com.bumptech.glide.Glide.with(context).load(icon2XUrl)
                    .signature(new com.bumptech.glide.signature.StringSignature(UUID.randomUUID().toString()))
                    .placeholder( R.drawable.icon_yinhangka)
                    .into(ivIcon);
        }else if(apply.getFunctionId().equals("4")){
            com.bumptech.glide.Glide.with(context).load(icon2XUrl)
                    .signature(new com.bumptech.glide.signature.StringSignature(UUID.randomUUID().toString()))
                    .placeholder( R.drawable.icon_kaquan)
                    .into(ivIcon);
        }else if(apply.getFunctionId().equals("5")){
            com.bumptech.glide.Glide.with(context).load(icon2XUrl)
                    .signature(new com.bumptech.glide.signature.StringSignature(UUID.randomUUID().toString()))
                    .placeholder( R.drawable.icon_huangjin)
                    .into(ivIcon);
        }else if(apply.getFunctionId().equals("6")){
            com.bumptech.glide.Glide.with(context).load(icon2XUrl)
                    .signature(new com.bumptech.glide.signature.StringSignature(UUID.randomUUID().toString()))
                    .placeholder( R.drawable.icon_dingzhilvyou)
                    .into(ivIcon);
        }else if(apply.getFunctionId().equals("7")){
            com.bumptech.glide.Glide.with(context).load(icon2XUrl)
                    .signature(new com.bumptech.glide.signature.StringSignature(UUID.randomUUID().toString()))
                    .placeholder( R.drawable.icon_chuxingbibei)
                    .into(ivIcon);
        }else if(apply.getFunctionId().equals("8")){
            com.bumptech.glide.Glide.with(context).load(icon2XUrl)
                    .signature(new com.bumptech.glide.signature.StringSignature(UUID.randomUUID().toString()))
                    .placeholder( R.drawable.icon_shenghuochaoshi)
                    .into(ivIcon);
        }else if(apply.getFunctionId().equals("9")){
            com.bumptech.glide.Glide.with(context).load(icon2XUrl)
                    .signature(new com.bumptech.glide.signature.StringSignature(UUID.randomUUID().toString()))
                    .placeholder( R.drawable.icon_shenghuojiaofei)
                    .into(ivIcon);
        }else if(apply.getFunctionId().equals("10")){
            // Multi-digit ids compare as whole strings, so "10" fails the "1" test at the top and
            // matches only here; for distinct ids the order of the tests does not change the
            // result.
            com.bumptech.glide.Glide.with(context).load(icon2XUrl)
                    .signature(new com.bumptech.glide.signature.StringSignature(UUID.randomUUID().toString()))
                    .placeholder( R.drawable.icon_yufuhaigou)
                    .into(ivIcon);
        }else if(apply.getFunctionId().equals("11")){
            com.bumptech.glide.Glide.with(context).load(icon2XUrl)
                    .signature(new com.bumptech.glide.signature.StringSignature(UUID.randomUUID().toString()))
                    .placeholder( R.drawable.icon_dianyingpiao)
                    .into(ivIcon);
        }else if(apply.getFunctionId().equals("12")){
            com.bumptech.glide.Glide.with(context).load(icon2XUrl)
                    .signature(new com.bumptech.glide.signature.StringSignature(UUID.randomUUID().toString()))
                    .placeholder( R.drawable.icon_qbichongzhi)
                    .into(ivIcon);
        }else if(apply.getFunctionId().equals("13")){
            com.bumptech.glide.Glide.with(context).load(icon2XUrl)
                    .signature(new com.bumptech.glide.signature.StringSignature(UUID.randomUUID().toString()))
                    .placeholder( R.drawable.icon_aiqiyi)
                    .into(ivIcon);
        }else if(apply.getFunctionId().equals("14")){
            com.bumptech.glide.Glide.with(context).load(icon2XUrl)
                    .signature(new com.bumptech.glide.signature.StringSignature(UUID.randomUUID().toString()))
                    .placeholder( R.drawable.icon_tengxunshipin)
                    .into(ivIcon);
        }else if(apply.getFunctionId().equals("15")){
            com.bumptech.glide.Glide.with(context).load(icon2XUrl)
                    .signature(new com.bumptech.glide.signature.StringSignature(UUID.randomUUID().toString()))
                    .placeholder( R.drawable.icon_yufugongyi)
                    .into(ivIcon);
        }else if(apply.getFunctionId().equals("16")||apply.getFunctionId().equals("43")){
            // Both "16" and "43" map here to icon_kahui, the same placeholder the final else uses,
            // so either id shows the same placeholder as an unknown one.
            com.bumptech.glide.Glide.with(context).load(icon2XUrl)
                    .signature(new com.bumptech.glide.signature.StringSignature(UUID.randomUUID().toString()))
                    .placeholder( R.drawable.icon_kahui)
                    .into(ivIcon);
        }else if(apply.getFunctionId().equals("17")){
            com.bumptech.glide.Glide.with(context).load(icon2XUrl)
                    .signature(new com.bumptech.glide.signature.StringSignature(UUID.randomUUID().toString()))
                    .placeholder( R.drawable.icon_shoujichongzhi)
                    .into(ivIcon);
        }else if(apply.getFunctionId().equals("18")||apply.getFunctionId().equals("34")){
            // "34" is resolved by this early test together with "18" and gets icon_fukamall, even
            // though the tests for "33" and "35" come later in the chain.
            com.bumptech.glide.Glide.with(context).load(icon2XUrl)
                    .signature(new com.bumptech.glide.signature.StringSignature(UUID.randomUUID().toString()))
                    .placeholder( R.drawable.icon_fukamall)
                    .into(ivIcon);
        }else if(apply.getFunctionId().equals("19")){
            com.bumptech.glide.Glide.with(context).load(icon2XUrl)
                    .signature(new com.bumptech.glide.signature.StringSignature(UUID.randomUUID().toString()))
                    .placeholder( R.drawable.icon_jiayoukachongzhi)
                    .into(ivIcon);
        }else if(apply.getFunctionId().equals("20")){
            com.bumptech.glide.Glide.with(context).load(icon2XUrl)
                    .signature(new com.bumptech.glide.signature.StringSignature(UUID.randomUUID().toString()))
                    .placeholder( R.drawable.icon_home_etc)
                    .into(ivIcon);
        }else if(apply.getFunctionId().equals("23")){
            // No branch exists for "21" or "22": after "20" fails, the chain moves on to "23", so
            // those ids reach the final else.
            com.bumptech.glide.Glide.with(context).load(icon2XUrl)
                    .signature(new com.bumptech.glide.signature.StringSignature(UUID.randomUUID().toString()))
                    .placeholder( R.drawable.icon_xinyongkashenqing)
                    .into(ivIcon);
        }else if(apply.getFunctionId().equals("24")){
            com.bumptech.glide.Glide.with(context).load(icon2XUrl)
                    .signature(new com.bumptech.glide.signature.StringSignature(UUID.randomUUID().toString()))
                    .placeholder( R.drawable.icon_shenqingjinduchaxun)
                    .into(ivIcon);
        }else if(apply.getFunctionId().equals("25")){
            com.bumptech.glide.Glide.with(context).load(icon2XUrl)
                    .signature(new com.bumptech.glide.signature.StringSignature(UUID.randomUUID().toString()))
                    .placeholder( R.drawable.icon_jiaotongyikatong)
                    .into(ivIcon);
        }else if(apply.getFunctionId().equals("26")){
            com.bumptech.glide.Glide.with(context).load(icon2XUrl)
                    .signature(new com.bumptech.glide.signature.StringSignature(UUID.randomUUID().toString()))
                    .placeholder( R.drawable.wk_card)
                    .into(ivIcon);
        }else if(apply.getFunctionId().equals("27")){
            com.bumptech.glide.Glide.with(context).load(icon2XUrl)
                    .signature(new com.bumptech.glide.signature.StringSignature(UUID.randomUUID().toString()))
                    .placeholder( R.drawable.icon_jifen)
                    .into(ivIcon);
        }else if(apply.getFunctionId().equals("28")){
            com.bumptech.glide.Glide.with(context).load(icon2XUrl)
                    .signature(new com.bumptech.glide.signature.StringSignature(UUID.randomUUID().toString()))
                    .placeholder( R.drawable.kaquanchaxun)
                    .into(ivIcon);
        }else if(apply.getFunctionId().equals("29")){
            com.bumptech.glide.Glide.with(context).load(icon2XUrl)
                    .signature(new com.bumptech.glide.signature.StringSignature(UUID.randomUUID().toString()))
                    .placeholder( R.drawable.jifenchaxun)
                    .into(ivIcon);
        }else if(apply.getFunctionId().equals("30")){
            com.bumptech.glide.Glide.with(context).load(icon2XUrl)
                    .signature(new com.bumptech.glide.signature.StringSignature(UUID.randomUUID().toString()))
                    .placeholder( R.drawable.icon_home_xinfu)
                    .into(ivIcon);
        }else if(apply.getFunctionId().equals("31")){
            com.bumptech.glide.Glide.with(context).load(icon2XUrl)
                    .signature(new com.bumptech.glide.signature.StringSignature(UUID.randomUUID().toString()))
                    .placeholder( R.drawable.shoushua)
                    .into(ivIcon);
        }else if(apply.getFunctionId().equals("32")){
            com.bumptech.glide.Glide.with(context).load(icon2XUrl)
                    .signature(new com.bumptech.glide.signature.StringSignature(UUID.randomUUID().toString()))
                    .placeholder( R.drawable.icon_fukavip)
                    .into(ivIcon);
        }else if(apply.getFunctionId().equals("33")){
            com.bumptech.glide.Glide.with(context).load(icon2XUrl)
                    .signature(new com.bumptech.glide.signature.StringSignature(UUID.randomUUID().toString()))
                    .placeholder( R.drawable.icon_home_credit)
                    .into(ivIcon);
        }else if(apply.getFunctionId().equals("35")){
            com.bumptech.glide.Glide.with(context).load(icon2XUrl)
                    .signature(new com.bumptech.glide.signature.StringSignature(UUID.randomUUID().toString()))
                    .placeholder( R.drawable.icon_home_xinecard)
                    .into(ivIcon);
        }else if(apply.getFunctionId().equals("37")){
            // "36" and any id above "37" except "43" have no test of their own, so they fall
            // through to the else below.
            com.bumptech.glide.Glide.with(context).load(icon2XUrl)
                    .signature(new com.bumptech.glide.signature.StringSignature(UUID.randomUUID().toString()))
                    .placeholder( R.drawable.icon_purchase)
                    .into(ivIcon);
        }else {
            // Fallback for every id not matched above, for example "21", "36" or "99": it still
            // loads the same URL, only with icon_kahui as placeholder, so an entry with an
            // unlisted id still shows its real icon once the load succeeds.
            com.bumptech.glide.Glide.with(context).load(icon2XUrl)
                    .signature(new com.bumptech.glide.signature.StringSignature(UUID.randomUUID().toString()))
                    .placeholder( R.drawable.icon_kahui)
                    .into(ivIcon);
        }

    }
}
