package com.syrovel.mvp_bimtech.Been;

public class User {
}
