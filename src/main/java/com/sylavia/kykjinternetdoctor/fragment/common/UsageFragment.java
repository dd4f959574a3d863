/*
 * Lets a doctor set how one drug is taken (single dose, dosage unit, frequency, method and days)
 * and derives how many shipping units to dispense. setupViews chooses a mode from the launching
 * intent. With a "UnitBean" JSON extra it adds a new drug; otherwise it edits the cached DrugUse
 * at the "position" extra and fetches that drug's unit conversions from the server. Popup picks,
 * unit-grid taps and event-bus messages update shared fields such as frequencyCode, usageCode,
 * dosageUnitCode and unitQuantity, and these changes rerun calculateShippingQuantity. Submit
 * validates the inputs, builds a fresh DrugUse and either replaces the cached entry or appends a
 * new one before closing the activity.
 */
package com.sylavia.kykjinternetdoctor.fragment.common;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.adapter.UnitAdapter;
import com.sylavia.kykjinternetdoctor.api.DoctorApiClient;
import com.sylavia.kykjinternetdoctor.bean.DrugUse;
import com.sylavia.kykjinternetdoctor.bean.DrugUseType;
import com.sylavia.kykjinternetdoctor.bean.UnitBean;
import com.sylavia.kykjinternetdoctor.custom.pup.UseDrugFrequency;
import com.sylavia.kykjinternetdoctor.custom.pup.UseDrugMethod;
import com.sylavia.kykjinternetdoctor.event.MessageEvent;
import com.sylavia.kykjinternetdoctor.fragment.manager.DrugUseCache;
import com.sylavia.kykjinternetdoctor.http.request.RequestCallback;
import com.sylavia.kykjinternetdoctor.util.CommonUtils;
import com.sylavia.kykjinternetdoctor.util.LogUtil;
import com.sylavia.kykjinternetdoctor.util.MyApplication;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class UsageFragment extends BaseFragment implements UseDrugFrequency.OnDrugSelectListener, UseDrugMethod.OnMethodSelectListener, UnitAdapter.OnUnitSelectedListener{
    /**
     * Shows doses with at least one integer digit and exactly two decimals, so 2 becomes "2.00"
     * and 0.5 becomes "0.50".
     */
    private DecimalFormat decimalFormat;
    private UseDrugMethod methodPopup;
    private UseDrugFrequency frequencyPopup;
    /**
     * On submit it receives the method text followed by the frequency text, which becomes the
     * saved use type.
     */
    private StringBuffer useTypeBuffer;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.gv)
    GridView gv;
    @BindView(R.id.specification)
    TextView specification;
    @BindView(R.id.use_method)
    TextView use_method;
    @BindView(R.id.drug_name)
    TextView drug_name;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.use_type)
    RelativeLayout use_type;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.num_1)
    TextView num_1;
    @BindView(R.id.num_use_days)
    TextView num_use_days;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.unit_total)
    TextView unit_total;
    /**
     * Holds one count per unit conversion, each starting at 1, and is handed to the unit adapter.
     */
    private ArrayList<Integer> unitCounts;
    /**
     * Holds the drug's unit conversions; calculateShippingQuantity divides by the quantity of any
     * entry whose unit equals dosageUnitCode.
     */
    private ArrayList<UnitBean.UnitConversionBean> unitConversions;
    private int drugPosition;
    /**
     * A null unitBeanJson marks edit mode. unitQuantity is the per-day count from the frequency
     * popup and stays null until onDrugSelected runs.
     */
    private String medicineId, frequencyCode, dosageUnitText = "", dosageUnitCode = "", unitQuantity, usageCode, unitBeanJson, doctorDefinedUsage, doctorDefinedFrequency;
    private UnitBean unitBean;
    /**
     * The cached entry being edited; event 203 replaces it, and submit reads it again for name,
     * standard, shipping unit and medicine id.
     */
    private DrugUse drugUse = new DrugUse();
    /**
     * Holds the texts of the chosen frequency and method. Events 202 and 201 replace them with
     * popup selections, and typed-in values blank their text.
     */
    private DrugUseType.ContentBean frequencyContent = new DrugUseType.ContentBean();
    private DrugUseType.ContentBean methodContent = new DrugUseType.ContentBean();

    @Override
    protected int getLayoutId() {
        return R.layout.layout_drug_use;
    }

    @Override
    protected void setupViews() {
        // The watchers are attached before any text is filled, so the edit-mode prefill already
        // triggers a recalculation, which returns -1 because unitQuantity is still null.
        initTextListeners();
        decimalFormat = new DecimalFormat("######0.00");
        // Bundle.getInt yields 0 when "position" is absent.
        drugPosition = getActivity().getIntent().getExtras().getInt("position");
        unitBeanJson = getActivity().getIntent().getExtras().getString("UnitBean");
        unitConversions = new ArrayList<>();
        unitBean = MyApplication.getInstance().getGson().fromJson(unitBeanJson, UnitBean.class);
        // A present JSON extra means a new drug: its conversions are already in the JSON, so the
        // grid is built at once with no unit preselected.
        if (unitBeanJson != null) {
            LogUtil.logError("unitBean", unitBeanJson);
            unitConversions.addAll(unitBean.getUnitConversion());
            drug_name.setText(unitBean.getText());
            specification.setText(unitBean.getStandard());
            unit_total.setText(unitBean.getShippingUnitText());
            initUnitGrid("");
        } else {
            drugUse = DrugUseCache.getInstance().getDrugUses().get(drugPosition);
            medicineId = drugUse.getMedicineId();
            unit_total.setText(drugUse.getShippingUnitText());
            specification.setText(drugUse.getStandard());
            drug_name.setText(drugUse.getName());
            fillFromDrugUse(drugUse);
            loadUnitData(drugUse.getDosageUnitText());
        }
        useTypeBuffer = new StringBuffer();
        title.setText("用法用量");
    }

    /**
     * Copies a cached entry into the views and fields. A non-empty doctor-defined frequency or
     * usage is shown and stored; otherwise the frequency code and usage text are shown.
     */
    private void fillFromDrugUse(DrugUse drugUse) {
        num.setText(drugUse.getShippingQuantity());//数量
        // The stored dose is reformatted, so "1" shows as "1.00"; a non-numeric value throws
        // NumberFormatException here.
        num_1.setText(decimalFormat.format(Double.valueOf(drugUse.getTakeQuantity())));//用量
        num_use_days.setText(drugUse.getDurationDays());//用药天数
        time.setText(!TextUtils.isEmpty(drugUse.getDoctorDefinedFrequency()) ? doctorDefinedFrequency = drugUse.getDoctorDefinedFrequency() : drugUse.getFrequencyCode());
        use_method.setText(!TextUtils.isEmpty(drugUse.getDoctorDefinedUsage()) ? doctorDefinedUsage = drugUse.getDoctorDefinedUsage() : drugUse.getUsageText());
        frequencyCode = drugUse.getFrequencyCode();
        usageCode = drugUse.getUsageCod();
        dosageUnitText = drugUse.getDosageUnitText();
        dosageUnitCode = drugUse.getDosageUnitCode();
        // Only the frequency text is restored; methodContent keeps its empty text until a method
        // is chosen.
        frequencyContent.setText(drugUse.getFrequencyText());
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void onEventMainThread(MessageEvent messageEvent) {
        switch (messageEvent.getCode()) {
            // doctor-defined usage entered
            case 100:
                // An empty code marks the usage as doctor-defined, and the typed text is what
                // submit saves as usage text.
                usageCode = "";
                doctorDefinedUsage = messageEvent.getMessage();
                use_method.setText(messageEvent.getMessage());
                if (methodContent != null) {
                    methodContent.setText("");
                }
                // Expects the method popup to exist already; it is created in initUnitGrid or on a
                // use_type tap.
                methodPopup.dismiss();
                break;
            // doctor-defined frequency entered
            case 101:
                // The frequency code is cleared the same way, but unitQuantity keeps its last
                // value, so later recalculations still use the earlier per-day count.
                frequencyCode = "";
                doctorDefinedFrequency = messageEvent.getMessage();
                time.setText(messageEvent.getMessage());
                if (frequencyContent != null) {
                    frequencyContent.setText("");
                }
                frequencyPopup.dismiss();
                break;
            case 201:
                methodContent = (DrugUseType.ContentBean) messageEvent.getData();
                break;
            case 202:
                frequencyContent = (DrugUseType.ContentBean) messageEvent.getData();
                break;
            case 203:
                // The message carries the index as text; only drug_name is refreshed, and the
                // other views keep their values.
                drugPosition = Integer.valueOf(messageEvent.getMessage());
                drugUse = (DrugUse) messageEvent.getData();
                drug_name.setText(drugUse.getName());
                break;
        }
    }

    /**
     * Requests the drug's unit data by medicineId. On success the parsed conversions are appended
     * and the grid is built with unitName preselected; on failure the error text is shown and no
     * grid is built.
     */
    private void loadUnitData(final String unitName) {
        DoctorApiClient.getInstance().getStaffByUser(getActivity(), medicineId, new RequestCallback() {
            @Override
            public void onSuccess(int i, String o) {
                unitBean = MyApplication.getInstance().getGson().fromJson(o.toString(), UnitBean.class);
                // This appends to the list; setupViews calls loadUnitData once, in edit mode only.
                unitConversions.addAll(unitBean.getUnitConversion());
                initUnitGrid(unitName);
                LogUtil.logError(className + "onSuccess" + "0000", o.toString());
            }

            @Override
            public void onFailure(int i, String o) {
                showToast(o);
                LogUtil.logError(className + "onFails" + "0000", o);
            }
        });
    }

    /**
     * Lays out the unit grid as one row with a column per conversion, and creates each popup only
     * if it does not exist yet.
     */
    private void initUnitGrid(String unitName) {
        unitCounts = new ArrayList<>();
        for (UnitBean.UnitConversionBean cb : unitConversions) {
            unitCounts.add(1);
        }
        // Left padding shifts the row right by 135 pixels per column short of four: two units give
        // 270, four give 0.
        ll.setPadding((4 - unitConversions.size()) * 135, 0, 0, 0);
        gv.setNumColumns(unitConversions.size());
        // The adapter calls back onUnitSelected when a unit is picked.
        UnitAdapter adapter = new UnitAdapter(unitConversions, unitCounts, unitName);
        adapter.setOnUnitSelectedListener(this);
        gv.setAdapter(adapter);
        if (methodPopup == null) methodPopup = new UseDrugMethod(getActivity(), use_method);
        if (frequencyPopup == null) frequencyPopup = new UseDrugFrequency(getActivity(), time);
    }

    /**
     * The keyboard hides when num loses focus, and the days and dose watchers recalculate the
     * total after each edit.
     */
    private void initTextListeners() {
        num.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    CommonUtils.toggleKeyboard(false, getActivity());
                }
            }
        });
        num_use_days.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is skipped so Integer.valueOf never receives "".
                if (s.length() > 0) {
                    calculateShippingQuantity();
                }
            }
        });
        num_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Dots are stripped before the empty check, so text that is only "." never reaches
                // Double.valueOf.
                if (!TextUtils.isEmpty(s.toString().replace(".", "").trim())) {
                    calculateShippingQuantity();
                }
            }
        });
    }

    @OnClick({R.id.back, R.id.use_type, R.id.frequency, R.id.num_1_jian, R.id.num_1_jia, R.id.num_use_days_jian, R.id.num_use_days_jia, R.id.num_jia, R.id.num_jian, R.id.submit})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                getActivity().finish();
                break;
            case R.id.use_type:
                if (methodPopup == null) methodPopup = new UseDrugMethod(getActivity(), use_method);
                methodPopup.setOnMethodSelectListener(this);
                methodPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                CommonUtils.dimBackground(methodPopup, getActivity());
                break;
            case R.id.num_jian:
                decrementInteger(num);
                break;
            case R.id.num_jia:
                incrementInteger(num);
                break;
            case R.id.num_use_days_jian:
                decrementInteger(num_use_days);
                calculateShippingQuantity();
                break;
            case R.id.num_use_days_jia:
                incrementInteger(num_use_days);
                calculateShippingQuantity();
                break;
            case R.id.num_1_jian:
                decrementDecimal(num_1);
                calculateShippingQuantity();
                break;
            case R.id.num_1_jia:
                incrementDecimal(num_1);
                calculateShippingQuantity();
                break;
            case R.id.frequency:
                if (frequencyPopup == null) frequencyPopup = new UseDrugFrequency(getActivity(), time);
                frequencyPopup.setOnDrugSelectListener(this);
                frequencyPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                CommonUtils.dimBackground(frequencyPopup, getActivity());
                break;
            case R.id.submit:
                // Checks run in order and stop at the first failure: total, then dose, days, and
                // finally method, frequency and unit together.
                if (TextUtils.isEmpty(num.getText().toString()) || Integer.valueOf(num.getText().toString()) == 0) {
                    showToast("请填写药品总数");
                } else if (TextUtils.isEmpty(num_1.getText().toString().replace(".", "").trim()) || Double.valueOf(num_1.getText().toString()) == 0) {
                    showToast("请填写单次剂量");
                } else if (TextUtils.isEmpty(num_use_days.getText().toString()) || Integer.valueOf(num_use_days.getText().toString()) == 0) {
                    showToast("请填写用药天数");
                } else if (use_method.getText().toString().trim().length() == 0 || time.getText().toString().trim().length() == 0 || use_method.getText().equals("请选择") || time.getText().equals("请选择") || TextUtils.isEmpty(dosageUnitCode)) {
                    showToast("请选择必选项");
                } else {
                    useTypeBuffer.append(methodContent.getText() + frequencyContent.getText());
                    // A fresh DrugUse is built rather than editing the cached one, so any field
                    // not set here keeps its DrugUse default.
                    DrugUse mDrugUse = new DrugUse();
                    mDrugUse.setFrequencyText(frequencyContent.getText());
                    mDrugUse.setDoctorDefinedFrequency(doctorDefinedFrequency);
                    mDrugUse.setDoctorDefinedUsage(doctorDefinedUsage);
                    mDrugUse.setDosageUnitCode(dosageUnitCode);
                    mDrugUse.setDosageUnitText(dosageUnitText);
                    LogUtil.logError("unit", dosageUnitCode);
                    mDrugUse.setUsageText(use_method.getText().toString());
                    mDrugUse.setDurationDays(num_use_days.getText().toString());
                    mDrugUse.setFrequencyCode(frequencyCode);
                    mDrugUse.setShippingQuantity(num.getText().toString());
                    mDrugUse.setTakeQuantity(num_1.getText().toString());
                    mDrugUse.setUsageCod(usageCode);
                    mDrugUse.setDrugNum(num.getText().toString());
                    mDrugUse.setUseType(useTypeBuffer.toString());
                    // Edit mode overwrites the entry at drugPosition, copying identity from the
                    // cached drugUse; add mode takes identity from the parsed UnitBean and
                    // appends.
                    if (unitBeanJson == null) {
                        mDrugUse.setShippingUnitText(drugUse.getShippingUnitText());
                        mDrugUse.setMedicineId(drugUse.getMedicineId() + "");
                        mDrugUse.setName(drugUse.getName());
                        mDrugUse.setStandard(drugUse.getStandard());
                        DrugUseCache.getInstance().getDrugUses().set(drugPosition, mDrugUse);
                    } else {
                        mDrugUse.setShippingUnitText(unitBean.getShippingUnitText());
                        mDrugUse.setStandard(unitBean.getStandard());
                        mDrugUse.setMedicineId(unitBean.getId());
                        mDrugUse.setName(unitBean.getText());
                        DrugUseCache.getInstance().addDrugUse(mDrugUse);
                    }
                    showToast("药品添加成功");
                    getActivity().finish();
                }
                break;
        }
    }

    /**
     * Adds one to an integer field; empty text shows a toast instead, and non-integer text throws
     * NumberFormatException.
     */
    private void incrementInteger(TextView tv) {
        if (TextUtils.isEmpty(tv.getText().toString().trim())) {
            showToast("请先填写数据在进行加减");
        } else {
            Integer num = Integer.valueOf(tv.getText().toString());
            num = num + 1;
            tv.setText(num + "");
        }
    }

    /**
     * Adds one to a decimal field and reformats it, so "1.5" becomes "2.50".
     */
    private void incrementDecimal(TextView tv) {
        if (TextUtils.isEmpty(tv.getText().toString().replace(".", "").trim())) {
            showToast("请先填写数据在进行加减");
        } else {
            Double decimal = Double.valueOf(tv.getText().toString());
            double number = decimal + 1;
            tv.setText(decimalFormat.format(number) + "");
        }
    }

    /**
     * Subtracts one but never goes below 1: 3 becomes 2, and 1 stays 1.
     */
    private void decrementInteger(TextView tv) {
        if (TextUtils.isEmpty(tv.getText().toString().trim())) {
            showToast("请先填写数据在进行加减");
        } else {
            Integer num = Integer.valueOf(tv.getText().toString());
            if (num > 1)
                tv.setText((--num) + "");
        }
    }

    /**
     * Subtracts one only when the value exceeds 1, so 1.00 stays unchanged while 1.50 becomes
     * 0.50.
     */
    private void decrementDecimal(TextView tv) {
        if (TextUtils.isEmpty(tv.getText().toString().replace(".", "").trim())) {
            showToast("请先填写数据在进行加减");
        } else {
            Double decimal = Double.valueOf(tv.getText().toString());
            if (!(decimal <= 1))
                tv.setText((decimalFormat.format(decimal - 1)) + "");
        }
    }

    @Override
    public void onMethodSelected(String code) {
        usageCode = TextUtils.isEmpty(code) ? "请选择" : code;
        doctorDefinedUsage = "";
        LogUtil.logError("code2", usageCode);
    }

    @Override
    public void onDrugSelected(String code, String quantity) {
        doctorDefinedFrequency = "";
        frequencyCode = code;
        unitQuantity = quantity;
        calculateShippingQuantity();
        LogUtil.logError("code", frequencyCode);
    }

    @Override
    public void onUnitSelected(String unit, String unitCode) {
        dosageUnitText = unitCode;
        dosageUnitCode = unit;
        calculateShippingQuantity();
    }

    /**
     * Computes dose × days × per-day count, then divides by the quantity of each conversion whose
     * unit matches, adding one on a remainder. The truncated result is written to num and
     * returned; -1 is returned, leaving num untouched, when an input is missing.
     */
    private Integer calculateShippingQuantity() {
        if (TextUtils.isEmpty(dosageUnitCode))//如果单位为空
            return -1;
        if (TextUtils.isEmpty(num_1.getText().toString().replace(".", "").trim()) || TextUtils.isEmpty(num_use_days.getText().toString().trim()))//如果单次用量和用药天数中的任意一个为空
            return -1;
        double takeQuantity = Double.valueOf(num_1.getText().toString());//单次用药数量
        int useDays = Integer.valueOf(num_use_days.getText().toString());//用药天数
        // The per-day count comes only from onDrugSelected, so in edit mode the total is not
        // recomputed until a frequency is picked again.
        if (TextUtils.isEmpty(unitQuantity) || Integer.valueOf(unitQuantity) == 0)//用法用量中的每天次数，为空或者为0
            return -1;
        int unitQuantity_per_day = Integer.valueOf(unitQuantity);
        // Example: a dose of 1.5 for 3 days at 2 per day gives 9.0.
        double allQuantity = takeQuantity * useDays * unitQuantity_per_day;
        for (UnitBean.UnitConversionBean ucb : unitConversions) {
            if (ucb.getUnit().equals(dosageUnitCode)) {
                // With a conversion quantity of 4: the remainder is 1, 9/4 = 2.25, adding one
                // gives 3.25, and truncation yields 3. A total of 8 gives exactly 2.
                double remainder = allQuantity % ucb.getQuantity();
                allQuantity /= ucb.getQuantity();
                if (remainder > 0) allQuantity++;
            }
        }
        num.setText(((int) allQuantity) + "");
        return (int) allQuantity;
    }
}
