/*
 * Builds a vertical form from SprayItemData and keeps it in sync with that data in both
 * directions. The first non-null list builds one section per SprayItem1 and, inside it, one row
 * per SprayItem2 whose RadioGroup offers the first two SprayItem3 entries. Each later change only
 * re-checks buttons from each SprayItem2's selected id, looking groups up by SprayItem2 id and
 * buttons by SprayItem3 id. A user choice is written back into the SprayItem2 and keeps the
 * whole-car row (Constant.ID_ALL) exclusive of single parts. It then points the car view at that
 * item's direction and calls data.refresh().
 */
package com.jallalor.bid.widget.spraycarview;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jallalor.bid.activity.R;

import java.util.HashMap;
import java.util.List;

public class SprayItemView extends LinearLayout {

    private SprayItemData data;
    /**
     * Row groups keyed by SprayItem2 id; each group's tag is its SprayItem2, which the click
     * handler reads back for the whole-car row.
     */
    private HashMap<String, RadioGroup> radioGroups = new HashMap<>();
    /**
     * Buttons keyed by SprayItem3 id across all rows, so a repeated SprayItem3 id replaces the
     * earlier entry and selection lookups find the last button registered.
     */
    private HashMap<String, RadioButton> radioButtons = new HashMap<>();
    /**
     * Set once the layout exists, so later data changes resync checks instead of rebuilding views
     * and listeners' targets.
     */
    private boolean isInited = false;

    public SprayItemView(Context context) {
        super(context);
        init(context, null);
    }

    public SprayItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SprayItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }


    private void init(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
    }

    public void bindData(LifecycleOwner owner, final SprayItemData data, final SprayPaintCarView carView) {
        this.data = data;
        data.observe(owner, new Observer<List<SprayItem1>>() {
            @Override
            public void onChanged(@Nullable List<SprayItem1> sprayItem1s) {
                if (sprayItem1s != null) {
                    // The layout is built only from the first non-null list, so later lists are
                    // expected to carry the same SprayItem2 ids the maps were filled with.
                    if (!isInited) {
                        removeAllViews();
                        radioGroups.clear();
                        radioButtons.clear();
                        for (final SprayItem1 item1 : sprayItem1s) {
                            LayoutInflater inflater = LayoutInflater.from(getContext());
                            // Inflated with no parent, so the row's root layout attributes are
                            // dropped and addView at the end of the loop supplies default
                            // parameters.
                            LinearLayout layout1 = (LinearLayout) inflater.inflate(R.layout.view_spary_item1, null, false);
                            TextView tvDirection = (TextView) layout1.findViewById(R.id.tvDirection);
                            tvDirection.setText(item1.getTitle());
                            LinearLayout layoutItems = (LinearLayout) layout1.findViewById(R.id.llItems);
                            if (item1.getList() != null) {
                                for (SprayItem2 item2 : item1.getList()) {
                                    LinearLayout layoutItem2 = (LinearLayout) inflater.inflate(R.layout.view_spray_item2, null, false);
                                    layoutItems.addView(layoutItem2);
                                    TextView tvPartName = (TextView) layoutItem2.findViewById(R.id.tvPartName);
                                    tvPartName.setText(item2.getTitle());
                                    RadioGroup group = (RadioGroup) layoutItem2.findViewById(R.id.rgPart);
                                    group.setTag(item2);
                                    radioGroups.put(item2.getId(), group);
                                    RadioButton rbSpray = (RadioButton) group.findViewById(R.id.rbSpray);
                                    RadioButton rbMetal = (RadioButton) group.findViewById(R.id.rbMetal);
                                    if (item2.getList() != null) {
                                        // Only list positions 0 and 1 get a button: position 0
                                        // goes to the spray button and position 1 to the metal
                                        // button. Any further entries are ignored, and a missing
                                        // one hides its button with INVISIBLE, which keeps its
                                        // space in the row.
                                        if (item2.getList().size() >= 1) {
                                            SprayItem3 itemSpray = item2.getList().get(0);
                                            rbSpray.setVisibility(VISIBLE);
                                            rbSpray.setText(itemSpray.getTitle());
                                            rbSpray.setTag(itemSpray);
                                            radioButtons.put(itemSpray.getId(), rbSpray);
                                        } else {
                                            rbSpray.setVisibility(INVISIBLE);
                                        }
                                        if (item2.getList().size() >= 2) {
                                            SprayItem3 itemMetal = item2.getList().get(1);
                                            rbMetal.setTag(itemMetal);
                                            rbMetal.setVisibility(VISIBLE);
                                            rbMetal.setText(itemMetal.getTitle());
                                            radioButtons.put(itemMetal.getId(), rbMetal);
                                        } else {
                                            rbMetal.setVisibility(INVISIBLE);
                                        }
                                    }
                                }
                            }
                            addView(layout1);
                        }
                        isInited = true;
                    }
                    // Runs on every notification, including the first, to mirror each SprayItem2's
                    // selected id onto its group.
                    for (final SprayItem1 item1 : sprayItem1s) {
                        if (item1.getList() == null) continue;
                        for (final SprayItem2 item2 : item1.getList()) {
                            final RadioGroup group = radioGroups.get(item2.getId());
                            // The listener is detached while checks are set in code, so clearCheck
                            // and setChecked cannot fire onCheckedChanged and write back into the
                            // data during this sync.
                            group.setOnCheckedChangeListener(null);
                            if (item2.getSelectedId() == null) {
                                group.clearCheck();
                            } else {
                                RadioButton radioButton = radioButtons.get(item2.getSelectedId());
                                // A selected id with no registered button, for example a third
                                // option, leaves the group's current check unchanged.
                                if (radioButton != null) {
                                    radioButton.setChecked(true);
                                }
                            }
                            group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(RadioGroup group, int checkedId) {
                                    System.out.println("###onCheckedChanged:" + group + " " + checkedId + " "
                                            + group.getCheckedRadioButtonId());
                                    // -1 is RadioGroup's id for no checked button; that case
                                    // clears this row through checkNull instead of storing an id.
                                    if (checkedId == -1) {
                                        item2.checkNull();
                                    } else {
                                        String selectedId = null;
                                        RadioButton radioButton = (RadioButton) group.findViewById(checkedId);
                                        if (radioButton != null) {
                                            SprayItem3 item3 = (SprayItem3) radioButton.getTag();
                                            if (item3 != null) {
                                                selectedId = item3.getId();
                                            }
                                        }
                                        // Choosing in the whole-car row calls data.checkNull.
                                        // Choosing in any other row while the whole-car row is
                                        // checked clears that row's selection in the model first,
                                        // so the two never stay selected together.
                                        if (Constant.ID_ALL.equals(item2.getId())) {
                                            data.checkNull();
                                        } else {
                                            RadioGroup radioGroupAll = radioGroups.get(Constant.ID_ALL);
                                            if (radioGroupAll != null && radioGroupAll.getCheckedRadioButtonId() != -1) {
                                                SprayItem2 itemAll = (SprayItem2) radioGroupAll.getTag();
                                                itemAll.setSelectedId(null);
                                                data.checkNull();
                                            }
                                        }
                                        // Stored after the checkNull calls so those calls cannot
                                        // undo the new choice.
                                        item2.setSelectedId(selectedId);
                                    }
                                    if (carView != null) {
                                        // Only the index is set here; SprayPaintCarView redraws
                                        // that direction when its own data observer next calls
                                        // showDirection.
                                        carView.setCurrentDirection(item2.getDirection());
                                    }
                                    if (data != null) {
                                        data.refresh();
                                    }
                                }
                            });
                        }
                    }
                }
            }
        });
    }
}
