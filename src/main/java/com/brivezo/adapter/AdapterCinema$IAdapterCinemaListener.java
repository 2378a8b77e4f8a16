package com.brivezo.adapter;
