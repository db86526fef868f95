package com.fendador.eshoppinng.bean;

import java.io.Serializable;

/**
 * 筛选项item实体类
 */
public class FilterProperty implements Serializable{
}
