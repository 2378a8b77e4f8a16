/*
 * Holds one request form field, either a text key/value pair or a key with a file, and orders
 * fields by key so that a list of them can be sorted.
 */
package com.brivezo.rxnet.request;

import android.support.annotation.NonNull;

import java.io.File;

/**
 * Description：实现Comparable接口用于对参数进行排序
 */
public class RequestParam implements Comparable<RequestParam>{

    /** 普通(key:value)类型表单数据 */
    private String key;
    private String value;

    /** 文件(File)类型表单数据 */
    private File file;

    public RequestParam() {

    }

    public RequestParam(String key, String value) {
        this.key = key;
        this.value = value;
    }

    /** 文件(File)类型表单数据 */
    public RequestParam(String key, File file) {
        this.key = key;
        this.file = file;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Joins key and value with '=', so key "page" and value "2" give "page=2"; a null value is
     * written as the text "null".
     */
    public String getFormatKeyValue() {
        return key + "=" + value;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    @Override
    public int compareTo(@NonNull RequestParam o) {
        // Sorts by String.compareTo on the keys, so uppercase letters come before lowercase and
        // equal keys compare as 0; both keys must be non-null.
        return getKey().compareTo(o.getKey());
    }
}
