/*
 * Robolectric tests that write a small diagnosis script into files/Function/ENGINE and parse it
 * with ScanMainXmlParse or MainXmlParse. They then inspect what the static FunctionList holds:
 * function units and their steps, command indices, data stream groups, scan menus and scan
 * configuration. setUp writes Main.xml, the included Lib.xml and StrTable.txt plus the debug
 * marker, reads DebugState from that folder and calls FunctionList.init. Some tests rewrite
 * Main.xml or Lib.xml before parsing, to check label jumps, call arguments, an unknown scan group,
 * the menu tree, and a script that is not plain text.
 */
package com.jallalor.mds.sdk;

import android.app.Application;

import com.jallalor.mds.sdk.utils.DebugState;
import com.jallalor.mds.sdk.xml.function.CallProtocolStep;
import com.jallalor.mds.sdk.xml.function.DlgStep;
import com.jallalor.mds.sdk.xml.function.FunctionStep;
import com.jallalor.mds.sdk.xml.function.FunctionUnit;
import com.jallalor.mds.sdk.xml.function.JudgeTipJumpStep;
import com.jallalor.mds.sdk.xml.function.ShowStep;
import com.jallalor.mds.sdk.xml.function.StepInfo;
import com.jallalor.mds.sdk.xml.model.DataStreamGroup;
import com.jallalor.mds.sdk.xml.model.FunctionList;
import com.jallalor.mds.sdk.xml.model.Main;
import com.jallalor.mds.sdk.xml.model.MainScanMenu;
import com.jallalor.mds.sdk.xml.model.ParamInfo;
import com.jallalor.mds.sdk.xml.parser.MainXmlParse;
import com.jallalor.mds.sdk.xml.parser.ScanMainXmlParse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * 诊断脚本：Main.xml 与包含文件解析为功能、步骤、命令、数据流和扫描菜单
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScriptParseTest {
    private File dir;

    /**
     * Main.xml includes the string table and, through a path that goes into sub and back out,
     * Lib.xml in the same folder; F_SCAN has five steps in order dlg, call_protocol,
     * judge_tip_jump, show, return, and F_CLEAR has none.
     */
    private static final String MAIN_XML = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<main>\n"
            + "  <include file=\"./StrTable.txt\"/>\n"
            + "  <include file=\"./sub/../Lib.xml\"/>\n"
            + "  <menu ID=\"root\" caption=\"ID_ROOT\">\n"
            + "    <menu ID=\"m1\" caption=\"ID_READ_DTC\" function=\"F_SCAN\"/>\n"
            + "    <menu ID=\"m2\" caption=\"ID_CLEAR_DTC\" function=\"F_CLEAR\" clear_dtc_number=\"4\"/>\n"
            + "  </menu>\n"
            + "  <function ID=\"F_SCAN\">\n"
            + "    <dlg label=\"ask\" type=\"yes|no\" caption=\"ID_TIP\" note=\"ID_NOTE\" yes_jump=\"read\" no_jump=\"end\"/>\n"
            + "    <call_protocol label=\"read\" function=\"ReadDtc\">\n"
            + "      <param label=\"p1\" type=\"command\">CMD_A,CMD_B</param>\n"
            + "      <param label=\"p2\" type=\"int\">5</param>\n"
            + "    </call_protocol>\n"
            + "    <judge_tip_jump label=\"check\" use_label=\"read\" jump_label=\"show,end\"/>\n"
            + "    <show label=\"show\" type=\"show_dtc\">\n"
            + "      <param label=\"read\" type=\"protocol_data\"/>\n"
            + "    </show>\n"
            + "    <return label=\"end\"/>\n"
            + "  </function>\n"
            + "  <function ID=\"F_CLEAR\"/>\n"
            + "</main>\n";

    /**
     * CMD_A is declared before CMD_B, which gives them indices 0 and 1; group G1 holds DS1 and
     * DS2, but its scan_data_stream_lib lists only DS2, and scan_config ties scan menu S1 to VIN
     * configuration VIN.
     */
    private static final String LIB_XML = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<lib>\n"
            + "  <command ID=\"CMD_A\" buffer_offset=\"0\" reserved=\"0\" length=\"2\">1902</command>\n"
            + "  <command ID=\"CMD_B\" buffer_offset=\"0\" reserved=\"0\" length=\"2\">14FF</command>\n"
            + "  <data_stream_group ID=\"G1\" caption=\"ID_ENGINE\">\n"
            + "    <data_stream ID=\"DS1\" caption=\"ID_RPM\" unit=\"rpm\" command=\"010C\" formula=\"x/4\"/>\n"
            + "    <data_stream ID=\"DS2\" caption=\"ID_SPEED\" unit=\"km/h\" command=\"010D\"/>\n"
            + "  </data_stream_group>\n"
            + "  <scan_data_stream_lib group_id=\"G1\"><data_id>DS2</data_id></scan_data_stream_lib>\n"
            + "  <scan_menu ID=\"S1\" caption=\"ID_READ_DTC\" function=\"F_SCAN\"/>\n"
            + "  <scan_config scan_menu_id=\"S1\" vin_cfg_id=\"VIN\"/>\n"
            + "</lib>\n";

    @Before
    public void setUp() throws Exception {
        dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Function/ENGINE");
        dir.mkdirs();
        write("Main.xml", MAIN_XML);
        write("Lib.xml", LIB_XML);
        // Each string table line is an ID followed by two tab-separated texts.
        write("StrTable.txt", "ID_ROOT\t根菜单\tRoot\nID_READ_DTC\t读故障码\tRead DTC\nID_ENGINE\t发动机\tEngine\n");
        // 调试状态的程序按明文读取
        write("Car_Type_Num_Debug.txt", "debug");
        // Must come after the marker file is written, so the state read from this folder sees it.
        DebugState.getInstance().getDebugState(dir.getAbsolutePath());
        // FunctionList is reached through static calls and so lives past a single test; it is
        // initialised here before each parse.
        FunctionList.init();
    }

    private void write(String name, String text) throws Exception {
        // Overwrites any earlier file of that name, which lets tests replace Main.xml or Lib.xml
        // after setUp.
        FileOutputStream out = new FileOutputStream(new File(dir, name));
        out.write(text.getBytes("UTF-8"));
        out.close();
    }

    @Test
    public void functionIsParsedIntoItsStepsInOrder() {
        new ScanMainXmlParse().parseScanMain(dir.getAbsolutePath());

        FunctionUnit unit = FunctionList.GetFunctionUnitById("F_SCAN");
        assertNotNull(unit);
        // Every element of F_SCAN becomes a step, the return included.
        assertEquals(5, unit.getMapSteps().size());
        int[] types = {0, 1, 3, 4, 5};
        String[] labels = {"ask", "read", "check", "show", "end"};
        int i = 0;
        // Steps come back in document order, which the parallel arrays types and labels rely on.
        for (FunctionStep step : unit.getMapSteps().values()) {
            assertEquals(types[i], ((StepInfo) step).getStepType());
            assertEquals(labels[i], ((StepInfo) step).getStepLabel());
            i++;
        }
        DlgStep dlg = (DlgStep) unit.getFirstStep();
        assertEquals(1, dlg.getDlgType());
        assertEquals("read", dlg.getYesJump());

        // 命令参数由命令ID换为命令索引（按出现顺序的十六进制）
        List<ParamInfo> params = ((CallProtocolStep) unit.getMapSteps().get(1)).getParamInfo();
        // CMD_A,CMD_B becomes 0,1 from their positions in Lib.xml; the command parameter gets type
        // 8 and the int one type 3.
        assertEquals(8, params.get(0).getType());
        assertEquals("0,1", params.get(0).getValue());
        assertEquals(3, params.get(1).getType());
        assertEquals("5", params.get(1).getValue());
        // Steps are fetched by position: 1 is call_protocol, 2 judge_tip_jump, 3 show.
        assertEquals(0, ((ShowStep) unit.getMapSteps().get(3)).getShowType());
        assertEquals("show,end", ((JudgeTipJumpStep) unit.getMapSteps().get(2)).getJumpLabel());

        // 按标签跳转：跳到 "end" 后下一步是返回步骤
        unit.setCurrentStep(0);
        // Starting from step 0, ask, setNextStep("end") moves the position so the following
        // getNextStep returns the return step, type 5.
        unit.setNextStep("end");
        assertEquals(5, ((StepInfo) unit.getNextStep()).getStepType());
        // The return step is last, so asking again gives null.
        assertNull(unit.getNextStep());
    }

    @Test
    public void includedLibraryFillsTheFunctionList() {
        new ScanMainXmlParse().parseScanMain(dir.getAbsolutePath());

        List<MainScanMenu> scanMenus = FunctionList.getMainScanMenuList();
        assertEquals(1, scanMenus.size());
        assertEquals("F_SCAN", scanMenus.get(0).getFunction());
        // Both IDs come from scan_config: S1 for the scan menu and VIN for the VIN configuration.
        assertEquals("S1", FunctionList.getScanMenuId());
        assertEquals("VIN", FunctionList.getVinCfgId());
        assertEquals("1", FunctionList.GetCommandIndexById("CMD_B"));
        // 扫描时只保留 scan_data_stream_lib 列出的数据流
        DataStreamGroup group = FunctionList.getMapDataStreamGroup().get("G1");
        // DS1 is dropped from G1 even though Lib.xml declares it.
        assertEquals(1, group.getMapDataStream().size());
        assertTrue(group.getMapDataStream().containsKey("DS2"));
        assertEquals("km/h", group.getMapDataStream().get("DS2").getUnit());
    }

    @Test
    public void aScanLibOfAnUnknownGroupLeavesTheGroupsAsTheyAre() throws Exception {
        // Puts a scan_data_stream_lib for G9, a group Lib.xml never declares, ahead of the one for
        // G1.
        write("Lib.xml", LIB_XML.replace("  <scan_data_stream_lib group_id=\"G1\">",
                "  <scan_data_stream_lib group_id=\"G9\"><data_id>DS9</data_id></scan_data_stream_lib>\n"
                        + "  <scan_data_stream_lib group_id=\"G1\">"));
        new ScanMainXmlParse().parseScanMain(dir.getAbsolutePath());

        // No G9 entry is created, and G1 stays the only group.
        assertEquals(1, FunctionList.getMapDataStreamGroup().size());
        assertTrue(FunctionList.getMapDataStreamGroup().containsKey("G1"));
        // 按数据流ID查找时逐组查看，不会遇到空组
        assertTrue(FunctionList.GetDataStreamFormatStr("DS2").startsWith("0004010D"));
    }

    @Test
    public void functionCallValuesAreTakenWhole() throws Exception {
        // Gives F_CLEAR a declaration of two parameters: an INT named count and a COMMAND named
        // cmds.
        write("Main.xml", MAIN_XML.replace("<function ID=\"F_CLEAR\"/>", "<function ID=\"F_CLEAR\" param=\"INT count,COMMAND cmds\"/>"));
        new MainXmlParse(new HashMap<String, com.jallalor.mds.sdk.xml.model.StrTable>()).parseMain(dir.getAbsolutePath());

        // 不带引号的值原样取用；未知的命令ID不留下多余的逗号
        FunctionUnit unit = FunctionList.GetFunctionUnitById("F_CLEAR(12;'CMD_B,CMD_X')");
        // The call string separates arguments with ';' and they are matched to the declared names
        // in order: 12 goes to count and the quoted list to cmds.
        assertEquals("12", unit.GetParamValueByName("count"));
        // CMD_B becomes its index 1, and CMD_X, which Lib.xml does not declare, adds nothing.
        assertEquals("1", unit.GetParamValueByName("cmds"));
    }

    @Test
    public void mainMenuTreeUsesTheStringTable() {
        Main main = new MainXmlParse(new HashMap<String, com.jallalor.mds.sdk.xml.model.StrTable>()).parseMain(dir.getAbsolutePath());
        assertNotNull(main);
        assertEquals("root", main.getMainMenu().getID());
        // Both child menus, m1 and m2, are kept under root; the second carries F_CLEAR and
        // clear_dtc_number 4.
        assertEquals(2, main.getMainMenu().getVectorChildren().size());
        assertEquals("F_CLEAR", main.getMainMenu().getVectorChildren().get(1).getFunction());
        assertEquals(4, main.getMainMenu().getVectorChildren().get(1).getClearDtcNumber());
        assertEquals(2, main.getListIncludeFile().size());
        // 没有步骤的功能也登记
        assertEquals(0, FunctionList.GetFunctionUnitById("F_CLEAR").getMapSteps().size());
    }

    @Test
    public void encryptedScriptIsNotReadWithoutDecryption() throws Exception {
        // Removing the marker and reading DebugState again takes the folder out of the debug state
        // that setUp gave it.
        new File(dir, "Car_Type_Num_Debug.txt").delete();
        DebugState.getInstance().getDebugState(dir.getAbsolutePath());
        FileOutputStream out = new FileOutputStream(new File(dir, "Main.xml"));
        // A few bytes that are not XML replace Main.xml.
        out.write(new byte[]{0x01, 0x7f, 0x00, 0x55, (byte) 0x9c, 0x12});
        out.close();

        new ScanMainXmlParse().parseScanMain(dir.getAbsolutePath());
        assertNull(FunctionList.GetFunctionUnitById("F_SCAN"));
        // The scan menu list also stays empty, so nothing from Lib.xml was registered through the
        // include.
        assertTrue(FunctionList.getMainScanMenuList().isEmpty());
    }
}
