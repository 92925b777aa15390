/*
 * A LiveData holding the catalogue of parts that can be sprayed. The constructor parses a built-in
 * JSON list of groups, where each group holds parts and each part holds its options, and publishes
 * it as the first value. The check methods change the selection of every part in place but publish
 * nothing, so a caller must follow them with refresh before observers such as SprayItemAdapter
 * rebuild. refresh re-publishes the same list object, which is how these in-place changes reach
 * observers.
 */
package com.jallalor.bid.widget.spraycarview;

import android.arch.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The value is a three-level tree: SprayItem1 groups contain SprayItem2 parts, which contain
 * SprayItem3 options. The check methods here walk only groups and parts and leave the option lists
 * untouched.
 */
public class SprayItemData extends MutableLiveData<List<SprayItem1>> {

    /**
     * This constructor calls setValue, which LiveData allows only on the main thread, so this
     * object has to be created on the main thread.
     */
    public SprayItemData() {
        // Four groups, each with a null id, hold eighteen parts with ids "1" to "18", the same
        // strings as the Constant ids. Each part has a direction number and a list of options with
        // numeric ids. Every part has two options except "18", which has one. The part and option
        // titles are the text the adapter puts on each row. Part ids here and in Constant have to
        // change together, because checkAllSpray and checkSprayItems find the whole-car part by
        // comparing against Constant.ID_ALL.
        String json = "[\n" +
                "    {\n" +
                "        \"title\":\"车头车尾\",\n" +
                "        \"list\":[\n" +
                "            {\n" +
                "                \"title\":\"前保险杠\",\n" +
                "                \"direction\":0,\n" +
                "                \"list\":[\n" +
                "                    {\n" +
                "                        \"title\":\"喷漆\",\n" +
                "                        \"list\":null,\n" +
                "                        \"id\":17\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"title\":\"钣金喷漆\",\n" +
                "                        \"list\":null,\n" +
                "                        \"id\":18\n" +
                "                    }\n" +
                "                ],\n" +
                "                \"id\":\"1\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"title\":\"后保险杠\",\n" +
                "                \"direction\":3,\n" +
                "                \"list\":[\n" +
                "                    {\n" +
                "                        \"title\":\"喷漆\",\n" +
                "                        \"list\":null,\n" +
                "                        \"id\":19\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"title\":\"钣金喷漆\",\n" +
                "                        \"list\":null,\n" +
                "                        \"id\":20\n" +
                "                    }\n" +
                "                ],\n" +
                "                \"id\":\"2\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"title\":\"前车盖\",\n" +
                "                \"direction\":0,\n" +
                "                \"list\":[\n" +
                "                    {\n" +
                "                        \"title\":\"喷漆\",\n" +
                "                        \"list\":null,\n" +
                "                        \"id\":21\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"title\":\"钣金喷漆\",\n" +
                "                        \"list\":null,\n" +
                "                        \"id\":22\n" +
                "                    }\n" +
                "                ],\n" +
                "                \"id\":\"3\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"title\":\"后车盖\",\n" +
                "                \"direction\":3,\n" +
                "                \"list\":[\n" +
                "                    {\n" +
                "                        \"title\":\"喷漆\",\n" +
                "                        \"list\":null,\n" +
                "                        \"id\":23\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"title\":\"钣金喷漆\",\n" +
                "                        \"list\":null,\n" +
                "                        \"id\":24\n" +
                "                    }\n" +
                "                ],\n" +
                "                \"id\":\"4\"\n" +
                "            }\n" +
                "        ],\n" +
                "        \"id\":null\n" +
                "    },\n" +
                "    {\n" +
                "        \"title\":\"车左侧\",\n" +
                "        \"list\":[\n" +
                "            {\n" +
                "                \"title\":\"左前翼子板\",\n" +
                "                \"direction\":0,\n" +
                "                \"list\":[\n" +
                "                    {\n" +
                "                        \"title\":\"喷漆\",\n" +
                "                        \"list\":null,\n" +
                "                        \"id\":33\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"title\":\"钣金喷漆\",\n" +
                "                        \"list\":null,\n" +
                "                        \"id\":34\n" +
                "                    }\n" +
                "                ],\n" +
                "                \"id\":\"5\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"title\":\"左后翼子板\",\n" +
                "                \"direction\":0,\n" +
                "                \"list\":[\n" +
                "                    {\n" +
                "                        \"title\":\"喷漆\",\n" +
                "                        \"list\":null,\n" +
                "                        \"id\":31\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"title\":\"钣金喷漆\",\n" +
                "                        \"list\":null,\n" +
                "                        \"id\":32\n" +
                "                    }\n" +
                "                ],\n" +
                "                \"id\":\"6\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"title\":\"左前车门\",\n" +
                "                \"direction\":0,\n" +
                "                \"list\":[\n" +
                "                    {\n" +
                "                        \"title\":\"喷漆\",\n" +
                "                        \"list\":null,\n" +
                "                        \"id\":35\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"title\":\"钣金喷漆\",\n" +
                "                        \"list\":null,\n" +
                "                        \"id\":36\n" +
                "                    }\n" +
                "                ],\n" +
                "                \"id\":\"7\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"title\":\"左后车门\",\n" +
                "                \"direction\":0,\n" +
                "                \"list\":[\n" +
                "                    {\n" +
                "                        \"title\":\"喷漆\",\n" +
                "                        \"list\":null,\n" +
                "                        \"id\":37\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"title\":\"钣金喷漆\",\n" +
                "                        \"list\":null,\n" +
                "                        \"id\":38\n" +
                "                    }\n" +
                "                ],\n" +
                "                \"id\":\"8\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"title\":\"左后视镜\",\n" +
                "                \"direction\":0,\n" +
                "                \"list\":[\n" +
                "                    {\n" +
                "                        \"title\":\"喷漆\",\n" +
                "                        \"list\":null,\n" +
                "                        \"id\":39\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"title\":\"钣金喷漆\",\n" +
                "                        \"list\":null,\n" +
                "                        \"id\":40\n" +
                "                    }\n" +
                "                ],\n" +
                "                \"id\":\"9\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"title\":\"左裙边\",\n" +
                "                \"direction\":0,\n" +
                "                \"list\":[\n" +
                "                    {\n" +
                "                        \"title\":\"喷漆\",\n" +
                "                        \"list\":null,\n" +
                "                        \"id\":41\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"title\":\"钣金喷漆\",\n" +
                "                        \"list\":null,\n" +
                "                        \"id\":42\n" +
                "                    }\n" +
                "                ],\n" +
                "                \"id\":\"10\"\n" +
                "            }\n" +
                "        ],\n" +
                "        \"id\":null\n" +
                "    },\n" +
                "    {\n" +
                "        \"title\":\"车右侧\",\n" +
                "        \"list\":[\n" +
                "            {\n" +
                "                \"title\":\"右前翼子板\",\n" +
                "                \"direction\":1,\n" +
                "                \"list\":[\n" +
                "                    {\n" +
                "                        \"title\":\"喷漆\",\n" +
                "                        \"list\":null,\n" +
                "                        \"id\":51\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"title\":\"钣金喷漆\",\n" +
                "                        \"list\":null,\n" +
                "                        \"id\":52\n" +
                "                    }\n" +
                "                ],\n" +
                "                \"id\":\"11\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"title\":\"右后翼子板\",\n" +
                "                \"direction\":1,\n" +
                "                \"list\":[\n" +
                "                    {\n" +
                "                        \"title\":\"喷漆\",\n" +
                "                        \"list\":null,\n" +
                "                        \"id\":49\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"title\":\"钣金喷漆\",\n" +
                "                        \"list\":null,\n" +
                "                        \"id\":50\n" +
                "                    }\n" +
                "                ],\n" +
                "                \"id\":\"12\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"title\":\"右前车门\",\n" +
                "                \"direction\":1,\n" +
                "                \"list\":[\n" +
                "                    {\n" +
                "                        \"title\":\"喷漆\",\n" +
                "                        \"list\":null,\n" +
                "                        \"id\":53\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"title\":\"钣金喷漆\",\n" +
                "                        \"list\":null,\n" +
                "                        \"id\":54\n" +
                "                    }\n" +
                "                ],\n" +
                "                \"id\":\"13\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"title\":\"右后车门\",\n" +
                "                \"direction\":1,\n" +
                "                \"list\":[\n" +
                "                    {\n" +
                "                        \"title\":\"喷漆\",\n" +
                "                        \"list\":null,\n" +
                "                        \"id\":55\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"title\":\"钣金喷漆\",\n" +
                "                        \"list\":null,\n" +
                "                        \"id\":56\n" +
                "                    }\n" +
                "                ],\n" +
                "                \"id\":\"14\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"title\":\"右后视镜\",\n" +
                "                \"direction\":1,\n" +
                "                \"list\":[\n" +
                "                    {\n" +
                "                        \"title\":\"喷漆\",\n" +
                "                        \"list\":null,\n" +
                "                        \"id\":57\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"title\":\"钣金喷漆\",\n" +
                "                        \"list\":null,\n" +
                "                        \"id\":58\n" +
                "                    }\n" +
                "                ],\n" +
                "                \"id\":\"15\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"title\":\"右裙边\",\n" +
                "                \"direction\":1,\n" +
                "                \"list\":[\n" +
                "                    {\n" +
                "                        \"title\":\"喷漆\",\n" +
                "                        \"list\":null,\n" +
                "                        \"id\":59\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"title\":\"钣金喷漆\",\n" +
                "                        \"list\":null,\n" +
                "                        \"id\":60\n" +
                "                    }\n" +
                "                ],\n" +
                "                \"id\":\"16\"\n" +
                "            }\n" +
                "        ],\n" +
                "        \"id\":null\n" +
                "    },\n" +
                "    {\n" +
                "        \"title\":\"其他\",\n" +
                "        \"list\":[\n" +
                "            {\n" +
                "                \"title\":\"车顶\",\n" +
                "                \"direction\":0,\n" +
                "                \"list\":[\n" +
                "                    {\n" +
                "                        \"title\":\"喷漆\",\n" +
                "                        \"list\":null,\n" +
                "                        \"id\":63\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"title\":\"钣金喷漆\",\n" +
                "                        \"list\":null,\n" +
                "                        \"id\":64\n" +
                "                    }\n" +
                "                ],\n" +
                "                \"id\":\"17\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"title\":\"全车喷漆\",\n" +
                "                \"direction\":0,\n" +
                "                \"list\":[\n" +
                "                    {\n" +
                "                        \"title\":\"喷漆\",\n" +
                "                        \"list\":null,\n" +
                "                        \"id\":65\n" +
                "                    }\n" +
                "                ],\n" +
                "                \"id\":\"18\"\n" +
                "            }\n" +
                "        ],\n" +
                "        \"id\":null\n" +
                "    }\n" +
                "]";
        // A plain Gson instance maps JSON keys onto fields of the item classes by name. A key with
        // no matching field is skipped, and a field with no key keeps its default value, so a
        // mismatch shows up as null data rather than as an error.
        Gson gson = new Gson();

        // The anonymous TypeToken subclass keeps the generic type List<SprayItem1>, which a plain
        // class literal would lose. Because of it, Gson builds SprayItem1 objects, with their
        // nested parts and options, instead of untyped maps.
        List<SprayItem1> data = gson.fromJson(
                json,
                new TypeToken<List<SprayItem1>>() {
                }.getType());

        // Publishes the parsed tree as the initial value. An observer added later through bindData
        // receives it as soon as its owner becomes active, without any refresh.
        setValue(data);
    }

    /**
     * setValue dispatches even when given the same reference, so every active observer gets
     * onChanged again with the same, possibly changed, objects.
     */
    public void refresh() {
        // If no value has been set, this publishes null; the adapter's observer handles that by
        // showing no rows.
        setValue(getValue());
    }

    /**
     * Clears every part except the whole-car part, whose spray option is selected instead. Nothing
     * is published until refresh is called.
     */
    public void checkAllSpray() {
        // getValue returns the list object set earlier, so the loop edits the same items that the
        // adapter's rows refer to.
        List<SprayItem1> data = getValue();
        // With no value there is nothing to change, and the method returns without doing anything.
        if (data == null) {
            return;
        }
        for (SprayItem1 item1 : data) {
            // Each group's part list is iterated without a null check, so every group in the data
            // needs a non-null list.
            for (SprayItem2 item2 : item1.getList()) {
                // Calling equals on the constant keeps a part with a null id from throwing; such a
                // part goes to the clear branch.
                if (!Constant.ID_ALL.equals(item2.getId())) {
                    item2.checkNull();
                } else {
                    // The result does not depend on loop order, because each part is set on its
                    // own and no part reads another's state.
                    item2.checkSpray();
                }
            }
        }
    }

    /**
     * Clears the selection of every part in every group, so the adapter shows no rows after the
     * next refresh.
     */
    public void checkNull() {
        // Same in-place edit of the published list as the other check methods; observers see
        // nothing until refresh.
        List<SprayItem1> data = getValue();
        if (data == null) {
            return;
        }
        // Walks groups, then parts, in the order the JSON listed them.
        for (SprayItem1 item1 : data) {
            for (SprayItem2 item2 : item1.getList()) {
                // The whole-car part gets no special case here; it is cleared like every other
                // part.
                item2.checkNull();
            }
        }
    }

    /**
     * The opposite of checkAllSpray: every part except the whole-car part has checkSpray called,
     * and the whole-car part ends up cleared.
     */
    public void checkSprayItems() {
        List<SprayItem1> data = getValue();
        // The same early return as the other check methods when no value has been set.
        if (data == null) {
            return;
        }
        for (SprayItem1 item1 : data) {
            for (SprayItem2 item2 : item1.getList()) {

                // This is the same ID_ALL test as in checkAllSpray with the branches swapped; keep
                // the two in step if the whole-car id changes.
                if (!Constant.ID_ALL.equals(item2.getId())) {
                    item2.checkSpray();
                } else {
                    item2.checkNull();
                }
            }
        }
    }
}
