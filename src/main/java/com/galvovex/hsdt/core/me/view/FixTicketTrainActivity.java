/*
 * Lets the user add a missing metro entry or exit record for an existing trade, choosing the
 * station from a line-and-station picker. initView reads the TradeQueryBean, works out the missing
 * record's time and labels, then asks the presenter for the station list. onGetateSuccess turns
 * that list into the picker's data in provinces, and the picker fills trainname and trainid.
 * Confirm checks time, trainname and trainid before calling supplement. On success the result is
 * broadcast and the screen closes; on failure confirm is enabled again.
 */
package com.galvovex.hsdt.core.me.view;

import android.view.View;
import android.widget.TextView;

import com.galvovex.hsbase.annotation.ContentView;
import com.galvovex.hsbase.utils.ToastUtil;
import com.galvovex.hsdt.R;
import com.galvovex.hsdt.core.home.bean.SearchTrain;
import com.galvovex.hsdt.core.me.bean.GetstationBean;
import com.galvovex.hsdt.core.me.bean.TradeQueryBean;
import com.galvovex.hsdt.core.me.contract.FixTicketTrainContract;
import com.galvovex.hsdt.core.me.contract.FixTicketTrainPresenter;
import com.galvovex.hsdt.uitl.BaseActivity;
import com.galvovex.hsdt.uitl.LoggerUtils;
import com.galvovex.hsdt.uitl.UtilsComm;
import com.galvovex.hsdt.widget.picker.AddressPickTask;
import com.galvovex.hsdt.widget.picker.entity.City;
import com.galvovex.hsdt.widget.picker.entity.County;
import com.galvovex.hsdt.widget.picker.entity.Province;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@ContentView(R.layout.activity_fixticket_train_order)
public class FixTicketTrainActivity extends BaseActivity<FixTicketTrainPresenter> implements FixTicketTrainContract.View {

    /**
     * Trade being supplemented, read from the "tradeBean" extra; initView closes the screen when
     * it is absent.
     */
    TradeQueryBean bean;
    /**
     * Name of the picked station; the empty string means nothing has been picked yet, which blocks
     * confirm.
     */
    String trainname = "";
    /**
     * Time of the missing record in yyyyMMddHHmmss form; it stays empty when the trade has no
     * state, and confirm then refuses to submit.
     */
    String time= "";
    /**
     * Id of the picked station; "0" means none has been picked yet, and confirm rejects it.
     */
    String trainid= "0";
    /**
     * Picker data built by onGetateSuccess: one Province per metro line, holding one City per
     * station; null until the station list has loaded.
     */
    ArrayList<Province> provinces;
    List<SearchTrain.ContentBean> train_bean;
    City city;
    @Override
    protected boolean useEventBus() {
        return true;
    }
    @Override
    public void initView() {
        bean = (TradeQueryBean) getIntent().getSerializableExtra("tradeBean");
        ((TextView) get(R.id.tv_common_title)).setText("补登");
        if(bean==null){
            ToastUtil.show("参数异常");
            finish();
            return;
        }
        // Trade times are parsed and written back in this pattern, so the shifted time keeps the
        // format the backend supplied.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        if(bean.getTrade_state()!=null){
            time = bean.getTrade_time();
            // A recorded exit means the missing record is an entry, placed one second before it;
            // for example ...120000 becomes ...115959. Calendar handles borrowing across minutes,
            // hours and days. If parsing fails, time keeps the raw trade time.
            if(bean.getTrade_state().equals("出站")){
                setText(R.id.tv_order_train_type_time,"进站时间");
                try {
                    Date date = formatter.parse(time);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    calendar.add(Calendar.SECOND, -1);
                    time = formatter.format(calendar.getTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                setText(R.id.tv_order_train_time,""+UtilsComm.dateConvertion(time));

                setText(R.id.tv_order_train_type_name,"进站点名称");
            }else {
                // Any other state is treated as a recorded entry, so the missing exit is placed
                // one second later; ...235959 rolls over to ...000000 of the next day.
                try {
                    Date date = formatter.parse(time);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    calendar.add(Calendar.SECOND, 1);
                    time = formatter.format(calendar.getTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                setText(R.id.tv_order_train_type_time,"出站时间");
                setText(R.id.tv_order_train_time,""+UtilsComm.dateConvertion(time));
                setText(R.id.tv_order_train_type_name,"出站点名称");
            }

        }
        // The station list must be loaded before the picker can open; the picker checks provinces
        // for null until then.
        mPresenter.stationLoad();
        setOnClickListener(null,R.id.liner_back,R.id.tv_order_train_time,R.id.tv_order_train_name,R.id.btn_confirm);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiverEvent(String str) {
        switch (str){

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.liner_back:
                finish();
                break;
            case R.id.tv_order_train_name:
                // Tapped before the station list has arrived, so provinces is still null.
                if(provinces==null){
                    ToastUtil.show("地铁信息未获取");
                    return;
                }
                AddressPickTask task = new AddressPickTask(this,provinces);
                // Only two levels are used, line (Province) and station (City), so the county
                // column is hidden.
                task.setHideCounty(true);
                task.setCallback(new AddressPickTask.Callback() {
                    @Override
                    public void onAddressInitFailed() {
                        ToastUtil.show("数据初始化失败");
                    }

                    @Override
                    public void onAddressPicked(Province province, City city, County county) {
                        // The City picked here is a station, so its name and id become what
                        // confirm submits.
                        trainname = city.getAreaName();
                        trainid = city.getAreaId()+"";
                        LoggerUtils.d("trainid: "+trainid);
                        LoggerUtils.d("trainname: "+trainname);
                        setText(R.id.tv_order_train_name,city.getAreaName());
                    }
                });
                task.execute("四川", "阿坝");
                break;
            case R.id.btn_confirm:
                // Checks run in a fixed order: time, then station name, then station id. Each
                // prompt names entry or exit to match the missing record. Trade state cannot be
                // null at the second check, because a null state leaves time empty and returns at
                // the first.
                if(time.equals("")){
                    if("出站".equals(bean.getTrade_state())){
                        ToastUtil.show("请选择进站时间");
                    }else {
                        ToastUtil.show("请选择出站时间");
                    }
                    return;
                }
                if(trainname.equals("")){
                    if(bean.getTrade_state().equals("出站")){
                        ToastUtil.show("请选择进站名称");
                    }else {
                        ToastUtil.show("请选择出站名称");
                    }
                    return;
                }
                if(trainid.equals("0")){
                    ToastUtil.show("站点ID获取失败");
                    return;
                }
                get(R.id.btn_confirm).setEnabled(false);
                LoggerUtils.d("调用补登接口");
                // Sends the shifted time, not the original trade time.
                mPresenter.supplement(bean,""+trainname,""+trainid,time);

                break;

        }
    }

    @Override
    public void onLoadFailure(String msg) {
        UtilsComm.dismissProgressDialog();
        ToastUtil.show(msg);
        get(R.id.btn_confirm).setEnabled(true);
    }

    @Override
    public void onLoadSuccess(String data) {
        UtilsComm.dismissProgressDialog();
        ToastUtil.show(""+data);
        EventBus.getDefault().post("budeng_success");
        finish();
    }

    @Override
    public void onGetData() {
        UtilsComm.showProgressNotCancelDialog("加载中...", this);
    }

    @Override
    public void onGetateSuccess(List<GetstationBean> dataBeans) {
        UtilsComm.dismissProgressDialog();
        train_bean = new ArrayList<>();
        provinces = new ArrayList<>();//用于存放所有线路信息所有站点信息
        new Province();
        List<County> countyList = new ArrayList<>();//用于存放城市区域数据
        List<Province> provincesBeanList= new ArrayList<>();//地铁城市区域数据整合信息
        Map<String,Integer> map = new HashMap<String,Integer>();
        for (GetstationBean getstationBean : dataBeans) {
            if(map.containsKey(getstationBean.getLINE_ID())){
                map.put(getstationBean.getLINE_ID(), map.get(getstationBean.getLINE_ID())+1);
            }else{
                map.put(getstationBean.getLINE_ID(), new Integer(1));
            }
        }
        for(String key:map.keySet()){
            System.out.println(key+"有" +map.get(key)+"个");
            Province provincesBean1 = new Province();
            // LINE_ID must parse as an integer: "02" gives "地铁2号线", and a non-numeric id throws
            // NumberFormatException.
            provincesBean1.setAreaName("地铁"+Integer.parseInt(key)+"号线");
            provincesBean1.setAreaId(key+"");
            provincesBean1.setAreaSize(map.get(key));
            provincesBeanList.add(provincesBean1);
            LoggerUtils.d("provincesBean:"+provincesBean1.toString());
        }
        LoggerUtils.d("provincesBeanList:"+provincesBeanList.toString()+" size:"+provincesBeanList.size());
        for (int b = 0;b<provincesBeanList.size();b++){
            LoggerUtils.d("b:"+b+"---size:"+provincesBeanList.size());
            ArrayList<City> cityList = new ArrayList<>();//存放城市数据所有信息
            for (int i = 0;i<dataBeans.size();i++) {
                // Line ids are matched as exact strings, so "02" and "2" count as different lines.
                if (dataBeans.get(i).getLINE_ID().equals(provincesBeanList.get(b).getAreaId())) {
                    city = new City();
                    city.setProvinceId(provincesBeanList.get(b).getAreaId());//代表是地铁几号线
                    city.setAreaId(dataBeans.get(i).getSTATION_ID());
                    city.setAreaName(dataBeans.get(i).getSTATION_NAME());
                    // Adds areaSize county entries per station to the single countyList that all
                    // cities share; the picker hides this level.
                    for (int j = 0;j<provincesBeanList.get(b).getAreaSize();j++){
                        County county = new County();
                        county.setCityId(dataBeans.get(i).getLINE_ID());
                        county.setAreaId(provincesBeanList.get(b).getAreaId());
                        county.setAreaName(provincesBeanList.get(b).getAreaName());
                        countyList.add(county);
                    }
                    city.setCounties(countyList);
                    cityList.add(city);
                }
            }
            provincesBeanList.get(b).setCities(cityList);
            LoggerUtils.d("city:" + cityList.toString());
            provinces.add(provincesBeanList.get(b));
            LoggerUtils.d("put provincesBean:" + provincesBeanList.get(b).toString());
        }
    }
    @Override
    public void onGetDataFailure(String msg) {
        UtilsComm.dismissProgressDialog();
        ToastUtil.show("站点信息获取失败");
        finish();
    }

}
