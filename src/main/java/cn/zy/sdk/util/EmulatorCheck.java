package cn.zy.sdk.util;

import android.os.Build;

import java.io.File;

/** Signs of an emulator that the server is told of. */
public class EmulatorCheck {

	/** True when the qemu pipes or properties of an emulator are present. */
	public static boolean pingQemu() {
		return new File("/dev/qemu_pipe").exists() || new File("/dev/goldfish_pipe").exists()
				|| new File("/system/lib/libc_malloc_debug_qemu.so").exists();
	}

	public static boolean checkX86() {
		for (String abi : Build.SUPPORTED_ABIS) {
			if (abi.startsWith("x86")) {
				return true;
			}
		}
		return false;
	}

	/** True when the emulator's static binaries are present. */
	public static boolean checkStaticBin() {
		return new File("/system/bin/qemu-props").exists() || new File("/system/bin/qemud").exists();
	}
}
