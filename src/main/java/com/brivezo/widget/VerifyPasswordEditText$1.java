package com.brivezo.widget;

/* synthetic */
class VerifyPasswordEditText$1 {
}
