/*
 * Lists technician grades, each with a code string, a full description and a short label, and
 * converts between them; GRADE_0, whose code is empty, stands for all grades.
 */
package com.jallalor.bid.helper;

/**
 * <p/>
 * Description: 技师等级
 * Project: GoldenPriceAcceptance
 * Class: com.jallalor.bid.helper.TechnianGrade
 */
public enum TechnianGrade {
    GRADE_0("", "全部等级", "全部等级"),
    GRADE_1("0", "初级汽车维修工", "初级"),
    GRADE_2("1", "中级汽车维修工", "中级"),
    GRADE_3("2", "高级汽车维修工", "高级"),
    GRADE_4("3", "汽修维修技师", "技师"),
    GRADE_5("4", "高级汽修维修技师", "高级技师");

    private String grade;
    private String gradeDesc;
    private String shortDesc;

    TechnianGrade(String value, String gradeDesc, String shortDesc) {
        grade = value;
        this.gradeDesc = gradeDesc;
        this.shortDesc = shortDesc;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getGradeDesc() {
        return gradeDesc;
    }

    public void setGradeDesc(String gradeDesc) {
        this.gradeDesc = gradeDesc;
    }

    public String getShortDesc() {
        return shortDesc;
    }

    public void setShortDesc(String shortDesc) {
        this.shortDesc = shortDesc;
    }

    /**
     * Like the other lookups, this scans values() and can be called from any constant. "2" gives
     * the 高级汽车维修工 description; a null or unmatched code gives GRADE_0's description, because
     * equals on each constant's grade returns false.
     */
    public String gradeToDesc(String code) {
        for (int i = 0; i < TechnianGrade.values().length; i++) {
            if (TechnianGrade.values()[i].getGrade().equals(code))
                return TechnianGrade.values()[i].getGradeDesc();
        }
        return GRADE_0.getGradeDesc();
    }

    public String descToGrade(String desc) {
        for (int i = 0; i < TechnianGrade.values().length; i++) {
            if (TechnianGrade.values()[i].getGradeDesc().equals(desc))
                return TechnianGrade.values()[i].getGrade();
        }
        return GRADE_0.getGrade();
    }

    /**
     * Matches on the full description, so "中级汽车维修工" yields "中级"; any other input yields GRADE_0's
     * short label.
     */
    public String descToShortDesc(String desc) {
        for (int i = 0; i < TechnianGrade.values().length; i++) {
            if (TechnianGrade.values()[i].getGradeDesc().equals(desc))
                return TechnianGrade.values()[i].getShortDesc();
        }
        return GRADE_0.getShortDesc();
    }

    public TechnianGrade gradeToEum(String grade) {
        for (int i = 0; i < TechnianGrade.values().length; i++) {
            if (TechnianGrade.values()[i].getGrade().equals(grade))
                return TechnianGrade.values()[i];
        }
        // Unlike the other lookups, an unmatched grade falls back to GRADE_1, not GRADE_0.
        return GRADE_1;
    }

}
