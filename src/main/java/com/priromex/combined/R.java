package com.priromex.combined;

public final class R {
  private R() {
  }
}
