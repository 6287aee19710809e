package com.renbeto.common.entity
