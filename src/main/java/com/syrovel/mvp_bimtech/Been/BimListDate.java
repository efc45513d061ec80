package com.syrovel.mvp_bimtech.Been;

//项目列表：ObjBean 的 id 和 name
public class BimListDate extends BimSelectBeen {
}
