package com.jallalor.cly.bean;

/**
 * 地点搜索的联想结果，与搜索历史显示在同一列表，选中后作为搜索历史保存
 */
public class JBTSuggestion extends JBTSearchHistroy {
}
