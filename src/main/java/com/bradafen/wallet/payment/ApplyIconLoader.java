package com.bradafen.wallet.payment;

import android.content.Context;
import android.widget.ImageView;

import com.android.yufupay.R;
import com.bradafen.wallet.response.entity.AllApplyResponse;

import java.util.UUID;

public class ApplyIconLoader {
    public static void loadApplyIcon(Context context, ImageView ivIcon, AllApplyResponse.Apply apply) {
        String icon2XUrl = apply.getIcon2XUrl();
        if(apply.getFunctionId().equals("1")){
            com.bumptech.glide.i.a_5(context).a(icon2XUrl)
                    .a(new com.bumptech.glide.g.c_2(UUID.randomUUID().toString()))
                    .a_8( R.drawable.icon_fuka)
                    .a(ivIcon);
        }else if(apply.getFunctionId().equals("2")){
            com.bumptech.glide.i.a_5(context).a(icon2XUrl)
                    .a(new com.bumptech.glide.g.c_2(UUID.randomUUID().toString()))
                    .a_8( R.drawable.icon_dianzika)
                    .a(ivIcon);
        }else if(apply.getFunctionId().equals("3")){
            com.bumptech.glide.i.a_5(context).a(icon2XUrl)
                    .a(new com.bumptech.glide.g.c_2(UUID.randomUUID().toString()))
                    .a_8( R.drawable.icon_yinhangka)
                    .a(ivIcon);
        }else if(apply.getFunctionId().equals("4")){
            com.bumptech.glide.i.a_5(context).a(icon2XUrl)
                    .a(new com.bumptech.glide.g.c_2(UUID.randomUUID().toString()))
                    .a_8( R.drawable.icon_kaquan)
                    .a(ivIcon);
        }else if(apply.getFunctionId().equals("5")){
            com.bumptech.glide.i.a_5(context).a(icon2XUrl)
                    .a(new com.bumptech.glide.g.c_2(UUID.randomUUID().toString()))
                    .a_8( R.drawable.icon_huangjin)
                    .a(ivIcon);
        }else if(apply.getFunctionId().equals("6")){
            com.bumptech.glide.i.a_5(context).a(icon2XUrl)
                    .a(new com.bumptech.glide.g.c_2(UUID.randomUUID().toString()))
                    .a_8( R.drawable.icon_dingzhilvyou)
                    .a(ivIcon);
        }else if(apply.getFunctionId().equals("7")){
            com.bumptech.glide.i.a_5(context).a(icon2XUrl)
                    .a(new com.bumptech.glide.g.c_2(UUID.randomUUID().toString()))
                    .a_8( R.drawable.icon_chuxingbibei)
                    .a(ivIcon);
        }else if(apply.getFunctionId().equals("8")){
            com.bumptech.glide.i.a_5(context).a(icon2XUrl)
                    .a(new com.bumptech.glide.g.c_2(UUID.randomUUID().toString()))
                    .a_8( R.drawable.icon_shenghuochaoshi)
                    .a(ivIcon);
        }else if(apply.getFunctionId().equals("9")){
            com.bumptech.glide.i.a_5(context).a(icon2XUrl)
                    .a(new com.bumptech.glide.g.c_2(UUID.randomUUID().toString()))
                    .a_8( R.drawable.icon_shenghuojiaofei)
                    .a(ivIcon);
        }else if(apply.getFunctionId().equals("10")){
            com.bumptech.glide.i.a_5(context).a(icon2XUrl)
                    .a(new com.bumptech.glide.g.c_2(UUID.randomUUID().toString()))
                    .a_8( R.drawable.icon_yufuhaigou)
                    .a(ivIcon);
        }else if(apply.getFunctionId().equals("11")){
            com.bumptech.glide.i.a_5(context).a(icon2XUrl)
                    .a(new com.bumptech.glide.g.c_2(UUID.randomUUID().toString()))
                    .a_8( R.drawable.icon_dianyingpiao)
                    .a(ivIcon);
        }else if(apply.getFunctionId().equals("12")){
            com.bumptech.glide.i.a_5(context).a(icon2XUrl)
                    .a(new com.bumptech.glide.g.c_2(UUID.randomUUID().toString()))
                    .a_8( R.drawable.icon_qbichongzhi)
                    .a(ivIcon);
        }else if(apply.getFunctionId().equals("13")){
            com.bumptech.glide.i.a_5(context).a(icon2XUrl)
                    .a(new com.bumptech.glide.g.c_2(UUID.randomUUID().toString()))
                    .a_8( R.drawable.icon_aiqiyi)
                    .a(ivIcon);
        }else if(apply.getFunctionId().equals("14")){
            com.bumptech.glide.i.a_5(context).a(icon2XUrl)
                    .a(new com.bumptech.glide.g.c_2(UUID.randomUUID().toString()))
                    .a_8( R.drawable.icon_tengxunshipin)
                    .a(ivIcon);
        }else if(apply.getFunctionId().equals("15")){
            com.bumptech.glide.i.a_5(context).a(icon2XUrl)
                    .a(new com.bumptech.glide.g.c_2(UUID.randomUUID().toString()))
                    .a_8( R.drawable.icon_yufugongyi)
                    .a(ivIcon);
        }else if(apply.getFunctionId().equals("16")||apply.getFunctionId().equals("43")){
            com.bumptech.glide.i.a_5(context).a(icon2XUrl)
                    .a(new com.bumptech.glide.g.c_2(UUID.randomUUID().toString()))
                    .a_8( R.drawable.icon_kahui)
                    .a(ivIcon);
        }else if(apply.getFunctionId().equals("17")){
            com.bumptech.glide.i.a_5(context).a(icon2XUrl)
                    .a(new com.bumptech.glide.g.c_2(UUID.randomUUID().toString()))
                    .a_8( R.drawable.icon_shoujichongzhi)
                    .a(ivIcon);
        }else if(apply.getFunctionId().equals("18")||apply.getFunctionId().equals("34")){
            com.bumptech.glide.i.a_5(context).a(icon2XUrl)
                    .a(new com.bumptech.glide.g.c_2(UUID.randomUUID().toString()))
                    .a_8( R.drawable.icon_fukamall)
                    .a(ivIcon);
        }else if(apply.getFunctionId().equals("19")){
            com.bumptech.glide.i.a_5(context).a(icon2XUrl)
                    .a(new com.bumptech.glide.g.c_2(UUID.randomUUID().toString()))
                    .a_8( R.drawable.icon_jiayoukachongzhi)
                    .a(ivIcon);
        }else if(apply.getFunctionId().equals("20")){
            com.bumptech.glide.i.a_5(context).a(icon2XUrl)
                    .a(new com.bumptech.glide.g.c_2(UUID.randomUUID().toString()))
                    .a_8( R.drawable.icon_home_etc)
                    .a(ivIcon);
        }else if(apply.getFunctionId().equals("23")){
            com.bumptech.glide.i.a_5(context).a(icon2XUrl)
                    .a(new com.bumptech.glide.g.c_2(UUID.randomUUID().toString()))
                    .a_8( R.drawable.icon_xinyongkashenqing)
                    .a(ivIcon);
        }else if(apply.getFunctionId().equals("24")){
            com.bumptech.glide.i.a_5(context).a(icon2XUrl)
                    .a(new com.bumptech.glide.g.c_2(UUID.randomUUID().toString()))
                    .a_8( R.drawable.icon_shenqingjinduchaxun)
                    .a(ivIcon);
        }else if(apply.getFunctionId().equals("25")){
            com.bumptech.glide.i.a_5(context).a(icon2XUrl)
                    .a(new com.bumptech.glide.g.c_2(UUID.randomUUID().toString()))
                    .a_8( R.drawable.icon_jiaotongyikatong)
                    .a(ivIcon);
        }else if(apply.getFunctionId().equals("26")){
            com.bumptech.glide.i.a_5(context).a(icon2XUrl)
                    .a(new com.bumptech.glide.g.c_2(UUID.randomUUID().toString()))
                    .a_8( R.drawable.wk_card)
                    .a(ivIcon);
        }else if(apply.getFunctionId().equals("27")){
            com.bumptech.glide.i.a_5(context).a(icon2XUrl)
                    .a(new com.bumptech.glide.g.c_2(UUID.randomUUID().toString()))
                    .a_8( R.drawable.icon_jifen)
                    .a(ivIcon);
        }else if(apply.getFunctionId().equals("28")){
            com.bumptech.glide.i.a_5(context).a(icon2XUrl)
                    .a(new com.bumptech.glide.g.c_2(UUID.randomUUID().toString()))
                    .a_8( R.drawable.kaquanchaxun)
                    .a(ivIcon);
        }else if(apply.getFunctionId().equals("29")){
            com.bumptech.glide.i.a_5(context).a(icon2XUrl)
                    .a(new com.bumptech.glide.g.c_2(UUID.randomUUID().toString()))
                    .a_8( R.drawable.jifenchaxun)
                    .a(ivIcon);
        }else if(apply.getFunctionId().equals("30")){
            com.bumptech.glide.i.a_5(context).a(icon2XUrl)
                    .a(new com.bumptech.glide.g.c_2(UUID.randomUUID().toString()))
                    .a_8( R.drawable.icon_home_xinfu)
                    .a(ivIcon);
        }else if(apply.getFunctionId().equals("31")){
            com.bumptech.glide.i.a_5(context).a(icon2XUrl)
                    .a(new com.bumptech.glide.g.c_2(UUID.randomUUID().toString()))
                    .a_8( R.drawable.shoushua)
                    .a(ivIcon);
        }else if(apply.getFunctionId().equals("32")){
            com.bumptech.glide.i.a_5(context).a(icon2XUrl)
                    .a(new com.bumptech.glide.g.c_2(UUID.randomUUID().toString()))
                    .a_8( R.drawable.icon_fukavip)
                    .a(ivIcon);
        }else if(apply.getFunctionId().equals("33")){
            com.bumptech.glide.i.a_5(context).a(icon2XUrl)
                    .a(new com.bumptech.glide.g.c_2(UUID.randomUUID().toString()))
                    .a_8( R.drawable.icon_home_credit)
                    .a(ivIcon);
        }else if(apply.getFunctionId().equals("35")){
            com.bumptech.glide.i.a_5(context).a(icon2XUrl)
                    .a(new com.bumptech.glide.g.c_2(UUID.randomUUID().toString()))
                    .a_8( R.drawable.icon_home_xinecard)
                    .a(ivIcon);
        }else if(apply.getFunctionId().equals("37")){
            com.bumptech.glide.i.a_5(context).a(icon2XUrl)
                    .a(new com.bumptech.glide.g.c_2(UUID.randomUUID().toString()))
                    .a_8( R.drawable.icon_purchase)
                    .a(ivIcon);
        }else {
            com.bumptech.glide.i.a_5(context).a(icon2XUrl)
                    .a(new com.bumptech.glide.g.c_2(UUID.randomUUID().toString()))
                    .a_8( R.drawable.icon_kahui)
                    .a(ivIcon);
        }

    }
}
