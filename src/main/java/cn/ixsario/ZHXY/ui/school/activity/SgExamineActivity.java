/*
 * Shows one purchase request, identified by the "buyid" intent extra, and lets the current user
 * act on it according to its workflow stage. onCreate injects the views, reads the extras, wires
 * the click listeners and calls getdetail. The detail response fills the buy field, and only then
 * does initData run. initData uses the request state (0 to 3), the user's permission and the
 * requisitioner code to choose which opinion rows, bottom button group and input hint are shown.
 * Each action button requires non-empty text in the input and posts it, with the token and the id,
 * to one of four endpoints. A reply whose data.success is "0" closes the screen.
 */
package cn.ixsario.ZHXY.ui.school.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.ixsario.ZHXY.R;
import cn.ixsario.ZHXY.interfaces.OnGetResponseData;
import cn.ixsario.ZHXY.jsonbean.Code1;
import cn.ixsario.ZHXY.manager.SPManager;
import cn.ixsario.ZHXY.ui.school.model.BuyInfoEntity;
import cn.ixsario.ZHXY.util.GsonUtils;
import cn.ixsario.ZHXY.util.HttpClientUtil;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;

/**
 * 采购审批
 */
@ContentView(R.layout.activity_sgexamine)
public class SgExamineActivity extends Activity implements View.OnClickListener{
    /**
     * All of the annotated views are filled by ViewUtils.inject in onCreate and are null before
     * that call.
     */
    @ViewInject(R.id.tv_title1)
    private TextView tv_title1;
    @ViewInject(R.id.ll_titleback1)
    private LinearLayout ll_titleback1;
    @ViewInject(R.id.rl_sgexamine_opinion)
    private RelativeLayout rl_sgexamine_opinion;
    @ViewInject(R.id.rl_sgexamine_caigouinfo)
    private RelativeLayout rl_sgexamine_caigouinfo;
    @ViewInject(R.id.rl_sgexamine_sureingo)
    private RelativeLayout rl_sgexamine_sureingo;
    @ViewInject(R.id.tv_sgexamine_opinion)
    private TextView tv_sgexamine_opinion;
    @ViewInject(R.id.tv_sgexamine_caigouinfo)
    private TextView tv_sgexamine_caigouinfo;
    @ViewInject(R.id.tv_sgexamine_sureingo)
    private TextView tv_sgexamine_sureingo;
    @ViewInject(R.id.rl_sgbuttom)//底部总布局
    private RelativeLayout rl_buttom;
    @ViewInject(R.id.ll_sgbuttom1)//底部局部布局1
    private LinearLayout ll_buttom1;
    @ViewInject(R.id.ll_sgbuttom2)//底部局部布局2
    private LinearLayout ll_buttom2;
    @ViewInject(R.id.ll_sgbuttom3)//底部局部布局3
    private LinearLayout ll_buttom3;
    @ViewInject(R.id.rl_sgagree)//同意按钮
    private RelativeLayout rl_sgagree;
    @ViewInject(R.id.rl_sgdisagree)//不同意按钮
    private RelativeLayout rl_sgdisagree;
    @ViewInject(R.id.rl_sgfinish)
    private RelativeLayout rl_sgfinish;
    @ViewInject(R.id.tv_sgexamine_campus)//校区
    private TextView tv_sgexamine_campus;
    @ViewInject(R.id.tv_sgexamine_department)//部门
    private TextView tv_sgexamine_department;
    @ViewInject(R.id.tv_sgexamine_type)//采购类型
    private TextView tv_sgexamine_type;
    @ViewInject(R.id.tv_sgexamine_content)//采购内容
    private TextView tv_sgexamine_content;
    @ViewInject(R.id.et_sgexamine_write)
    private EditText et_examine_write;
    @ViewInject(R.id.rl_sgpurchase)//采购
    private RelativeLayout rl_sgpurchase;
    @ViewInject(R.id.rl_sgonpurchase)//不采购
    private RelativeLayout rl_sgonpurchase;
    /**
     * This id is sent as "id" with the detail request and with every action request.
     */
    private String buyid;//采购单id
    /**
     * The request being shown. It stays null until the getdetail response arrives, and initData
     * reads it without a null check, so initData must only run from that callback.
     */
    private BuyInfoEntity.DatainfoEntity.Buy1Entity buy;
    private String campusName;
    private String mark;
    private String repairtype;
    private String conetent;
    private String result;
    private String depname;
    private String opinion;
    /**
     * The activity itself, kept as the Context for SPManager lookups inside initData.
     */
    private Context ct;
    private String editstr;
    private int type;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before content is added. This line has to stay ahead
        // of ViewUtils.inject, which applies the @ContentView layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ViewUtils.inject(this);
        ct=this;
        Intent intent = getIntent();
        buyid = intent.getStringExtra("buyid");//获取采购单id
        mark = intent.getStringExtra("mark");
        Log.e("buyid",buyid);
        initView();
        // getdetail is asynchronous, so the screen shows the bare layout until its callback calls
        // initData.
        getdetail();
    }

    private void initView() {
        tv_title1.setText("待审核");
        ll_titleback1.setOnClickListener(this);
        rl_sgagree.setOnClickListener(this);
        rl_sgdisagree.setOnClickListener(this);
        rl_sgfinish.setOnClickListener(this);
        rl_sgpurchase.setOnClickListener(this);
        rl_sgonpurchase.setOnClickListener(this);
    }

    /**
     * Example for state 0: permission 1 gives 1 - 0 = 1, so the approve/reject group ll_buttom1 is
     * shown. In state 1, permission 2 gives 2 - 1 = 1, so the purchase group ll_buttom2 is shown.
     * Permission 12 shows group 1 in both states 0 and 1. A state outside 0 to 3 changes no
     * visibility at all.
     */
    private void initData() {
        //动态布局
        if(buy.getState()==0){//初始状态
            rl_sgexamine_opinion.setVisibility(View.GONE);
            rl_sgexamine_caigouinfo.setVisibility(View.GONE);
            rl_sgexamine_sureingo.setVisibility(View.GONE);
            // Permission 12 gets the approve/reject controls here, whatever the state difference
            // is.
            if (buy.getPermission()==12){
                ll_buttom1.setVisibility(View.VISIBLE);
                ll_buttom2.setVisibility(View.GONE);
                ll_buttom3.setVisibility(View.GONE);
                et_examine_write.setHint("填写处理意见");
                rl_buttom.setVisibility(View.VISIBLE);
                et_examine_write.setVisibility(View.VISIBLE);
            }else if ((buy.getPermission()-buy.getState())==1){
                ll_buttom1.setVisibility(View.VISIBLE);
                ll_buttom2.setVisibility(View.GONE);
                ll_buttom3.setVisibility(View.GONE);
                et_examine_write.setHint("填写处理意见");
                rl_buttom.setVisibility(View.VISIBLE);
                et_examine_write.setVisibility(View.VISIBLE);
            }else {
                rl_buttom.setVisibility(View.GONE);
            }
        }else if(buy.getState()==1){//采购员状态
            rl_sgexamine_opinion.setVisibility(View.VISIBLE);
            rl_sgexamine_caigouinfo.setVisibility(View.GONE);
            rl_sgexamine_sureingo.setVisibility(View.GONE);
            // From state 1 onward, the audit opinion entered at the earlier stage is shown
            // read-only.
            tv_sgexamine_opinion.setText(buy.getAuditIdea());
            if (buy.getPermission()==12){
                ll_buttom1.setVisibility(View.VISIBLE);
                ll_buttom2.setVisibility(View.GONE);
                ll_buttom3.setVisibility(View.GONE);
                et_examine_write.setHint("填写处理意见");
                rl_buttom.setVisibility(View.VISIBLE);
                et_examine_write.setVisibility(View.VISIBLE);
            }else if((buy.getPermission()-buy.getState())==1){//采购员
                ll_buttom1.setVisibility(View.GONE);
                ll_buttom2.setVisibility(View.VISIBLE);
                ll_buttom3.setVisibility(View.GONE);
                et_examine_write.setVisibility(View.VISIBLE);
                rl_buttom.setVisibility(View.VISIBLE);
                et_examine_write.setHint("填写采购说明");
            }else{
                et_examine_write.setVisibility(View.GONE);
                rl_buttom.setVisibility(View.GONE);
            }
        }else if(buy.getState()==2){//申请人确认状态
            rl_sgexamine_opinion.setVisibility(View.VISIBLE);
            rl_sgexamine_caigouinfo.setVisibility(View.VISIBLE);
            rl_sgexamine_sureingo.setVisibility(View.GONE);
            tv_sgexamine_caigouinfo.setText(buy.getProcurementIdea());
            tv_sgexamine_opinion.setText(buy.getAuditIdea());
            Log.e("uid11", buy.getRequisitionerCode() + "------" + SPManager.getString(ct, "userId", ""));
            // In state 2, only the original requester, whose code matches the userId saved in
            // preferences, gets the confirm button. The default "" is used when no userId is
            // stored.
            if (buy.getRequisitionerCode().equals(SPManager.getString(ct, "userId", ""))) {
                ll_buttom1.setVisibility(View.GONE);
                ll_buttom2.setVisibility(View.GONE);
                ll_buttom3.setVisibility(View.VISIBLE);
                rl_buttom.setVisibility(View.VISIBLE);
                et_examine_write.setVisibility(View.VISIBLE);
                et_examine_write.setHint("填写确认说明");
            }else {
                et_examine_write.setVisibility(View.GONE);
                rl_buttom.setVisibility(View.GONE);
            }
        }else if(buy.getState()==3){//申请完成状态
            // State 3 shows all three recorded opinions and hides every input, so the request is
            // read-only.
            rl_sgexamine_opinion.setVisibility(View.VISIBLE);
            rl_sgexamine_caigouinfo.setVisibility(View.VISIBLE);
            rl_sgexamine_sureingo.setVisibility(View.VISIBLE);
            tv_sgexamine_opinion.setText(buy.getAuditIdea());
            tv_sgexamine_caigouinfo.setText(buy.getProcurementIdea());
            tv_sgexamine_sureingo.setText(buy.getRequisitionerIdea());
            rl_buttom.setVisibility(View.GONE);
            et_examine_write.setVisibility(View.GONE);
        }
        //初始化数据
        if (!TextUtils.isEmpty(buy.getCampusName())) {//校区
            // Each detail field is filled only when the server value is non-empty. An empty value
            // leaves the layout's default text.
            campusName = buy.getCampusName();
            tv_sgexamine_campus.setText(campusName);
        }
        if (!TextUtils.isEmpty(buy.getDeptName())) {//部门
            depname = buy.getDeptName();
            tv_sgexamine_department.setText(depname);
        }
        if (!TextUtils.isEmpty(buy.getType())) {//类型
            repairtype = buy.getType();
            tv_sgexamine_type.setText(repairtype);
        }
        if (!TextUtils.isEmpty(buy.getExplainContent())) {//内容
            conetent = buy.getExplainContent();
            tv_sgexamine_content.setText(conetent);
        }
    }

    @Override
    public void onClick(View view) {
        // All five action buttons share the same check: the trimmed input must be non-empty, or a
        // toast asks for an opinion and nothing is sent.
        switch (view.getId()){
            case R.id.ll_titleback1:
                this.onBackPressed();
                break;
            // Approve posts to the approval endpoint through accept.
            case R.id.rl_sgagree://同意
                editstr=et_examine_write.getText().toString().trim();
                if (!editstr.equals("") && editstr!=null){
                    Log.e("editstr",editstr);
                    accept(editstr);
                }else {
                    Toast.makeText(this,"请输入处理意见",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.rl_sgdisagree://不同意
                editstr=et_examine_write.getText().toString().trim();
                if (!editstr.equals("") && editstr!=null){
                    Log.e("editstr",editstr);
                    onaccept(editstr);
                }else {
                    Toast.makeText(this,"请输入处理意见",Toast.LENGTH_SHORT).show();
                }
                break;
            // Purchase also goes through accept, so it hits the same approval endpoint as approve.
            case R.id.rl_sgpurchase://采购
                editstr=et_examine_write.getText().toString().trim();
                if (!editstr.equals("") && editstr!=null){
                    Log.e("editstr",editstr);
                    accept(editstr);
                }else {
                    Toast.makeText(this,"请输入处理意见",Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.rl_sgonpurchase://不采购
                editstr=et_examine_write.getText().toString().trim();
                if (!editstr.equals("") && editstr!=null){
                    Log.e("editstr",editstr);
                    ondisagree(editstr);
                }else {
                    Toast.makeText(this,"请输入处理意见",Toast.LENGTH_SHORT).show();
                }

                break;
            // The requester's final confirmation is sent through comment.
            case R.id.rl_sgfinish:
                editstr=et_examine_write.getText().toString().trim();
                if (!editstr.equals("") && editstr!=null){
                    Log.e("editstr",editstr);
                    comment(editstr);
                }else {
                    Toast.makeText(this,"请输入处理意见",Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }
    /**
     * Posts the token and buyid to the details endpoint. A parsed reply stores data.list in buy
     * and builds the screen. A null result only shows a network toast.
     */
    private void getdetail(){
        HttpClientUtil client = new HttpClientUtil(new OnGetResponseData() {
            @Override
            public void OnGetData(String result) {
                if (result != null) {
                    Log.e("getdetail---", result);
                    BuyInfoEntity buyinfo = GsonUtils.jsonToBean(result, BuyInfoEntity.class);
                    if (buyinfo != null) {
                        buy = buyinfo.data.list;
                        initData();
                    }
                } else {
                    Toast.makeText(SgExamineActivity.this, "请检查网络", Toast.LENGTH_SHORT).show();
                }
            }
        });
        try {
            String url = "https://app.campus-portal.example/zhyun_app/app/subsrcibedetails.html";
            String token = SPManager.getString(this, "token", null);
            HashMap<String, String> map = new HashMap<>();
            map.put("token", token);
            map.put("id", buyid);
            client.postRequest(url, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Sends the entered opinion as "option", together with the token and buyid, to the approval
     * endpoint.
     */
    private void accept(String str){
        HttpClientUtil client = new HttpClientUtil(new OnGetResponseData() {
            @Override
            public void OnGetData(String result) {
                if (result != null) {
                    Log.e("accept---", result);
                    // When the reply cannot be parsed into Code1, no message is shown and the
                    // screen stays open.
                    Code1 code = GsonUtils.jsonToBean(result, Code1.class);
                    if (code!=null){
                        // "0" means the operation succeeded and closes the screen. Any other value
                        // shows a failure toast and keeps the screen open, so the user can try
                        // again.
                        if (code.data.success.equals("0")){
                            Toast.makeText(SgExamineActivity.this, "操作成功", Toast.LENGTH_SHORT).show();
                            finish();
                        }else{
                            Toast.makeText(SgExamineActivity.this, "操作失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toast.makeText(SgExamineActivity.this, "请检查网络", Toast.LENGTH_SHORT).show();
                }
            }
        });
        try {
            String url = "https://app.campus-portal.example/zhyun_app/app/personapproval.html";
            String token = SPManager.getString(this, "token", null);
            HashMap<String, String> map = new HashMap<>();
            map.put("token", token);
            map.put("option", str);
            map.put("id", buyid);
            Log.e("str",str);
            client.postRequest(url, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 拒绝
     * @param str
     */
    private void onaccept(String str){
        // Rejection posts to the refusal endpoint, with the same parameters and reply handling as
        // accept.
        HttpClientUtil client = new HttpClientUtil(new OnGetResponseData() {
            @Override
            public void OnGetData(String result) {
                if (result != null) {
                    Log.e("onaccept---", result);
                    Code1 code = GsonUtils.jsonToBean(result, Code1.class);
                    if (code!=null){
                        if (code.data.success.equals("0")){
                            Toast.makeText(SgExamineActivity.this, "操作成功", Toast.LENGTH_SHORT).show();
                            finish();
                        }else{
                            Toast.makeText(SgExamineActivity.this, "操作失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toast.makeText(SgExamineActivity.this, "请检查网络", Toast.LENGTH_SHORT).show();
                }
            }
        });
        try {
            String url = "https://app.campus-portal.example/zhyun_app/app/refusalapproval.html";
            String token = SPManager.getString(this, "token", null);
            HashMap<String, String> map = new HashMap<>();
            map.put("token", token);
            map.put("option", str);
            map.put("id", buyid);
            client.postRequest(url, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 不采购
     * @param str
     */
    private void ondisagree(String str){
        // Choosing not to purchase posts to a separate refusal endpoint, with the same parameters
        // and reply handling as accept.
        HttpClientUtil client = new HttpClientUtil(new OnGetResponseData() {
            @Override
            public void OnGetData(String result) {
                if (result != null) {
                    Log.e("ondisagree---", result);
                    Code1 code = GsonUtils.jsonToBean(result, Code1.class);
                    if (code!=null){
                        if (code.data.success.equals("0")){
                            Toast.makeText(SgExamineActivity.this, "操作成功", Toast.LENGTH_SHORT).show();
                            finish();
                        }else{
                            Toast.makeText(SgExamineActivity.this, "操作失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toast.makeText(SgExamineActivity.this, "请检查网络", Toast.LENGTH_SHORT).show();
                }
            }
        });
        try {
            String url = "https://app.campus-portal.example/zhyun_app/app/refusalsubscribe.html";
            String token = SPManager.getString(this, "token", null);
            HashMap<String, String> map = new HashMap<>();
            map.put("token", token);
            map.put("option", str);
            map.put("id", buyid);
            client.postRequest(url, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 提交处理意见
     * @param str
     */
    private void comment(String str){
        // The requester's confirmation posts to its own endpoint, with the same parameters and
        // reply handling as accept.
        HttpClientUtil client = new HttpClientUtil(new OnGetResponseData() {
            @Override
            public void OnGetData(String result) {
                if (result != null) {
                    Log.e("comment---", result);
                    Code1 code = GsonUtils.jsonToBean(result, Code1.class);
                    if (code!=null){
                        if (code.data.success.equals("0")){
                            Toast.makeText(SgExamineActivity.this, "操作成功", Toast.LENGTH_SHORT).show();
                            finish();
                        }else{
                            Toast.makeText(SgExamineActivity.this, "操作失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toast.makeText(SgExamineActivity.this, "请检查网络", Toast.LENGTH_SHORT).show();
                }
            }
        });
        try {
            String url = "https://app.campus-portal.example/zhyun_app/app/personmatter.html";
            String token = SPManager.getString(this, "token", null);
            HashMap<String, String> map = new HashMap<>();
            map.put("token", token);
            map.put("option", str);
            map.put("id", buyid);
            client.postRequest(url, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * After the default back handling, finish is called and the slide-right pair is set as the
     * closing animation. overridePendingTransition has to come after finish to take effect for
     * this exit.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
    }
}
