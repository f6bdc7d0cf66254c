/*
 * Maps upload failures to ErrorType values and decides whether the upload can be retried.
 */
package com.brabevex.android.onboarding;

import com.brabevex.android.uploader.UploadErrorAdapter;
import com.brabevex.android.uploader.job.ErrorType;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.concurrent.TimeoutException;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.HttpException;

public final class DocumentUploadErrorAdapter implements UploadErrorAdapter {

	@Override public ErrorType fromThrowable(Throwable error) {
		Intrinsics.checkNotNullParameter(error, "error");

		// FileNotFoundException extends IOException, so it has to be tested first, or it would
		// become NETWORK. For example, a missing file gives FILE_NOT_FOUND, while a
		// SocketTimeoutException gives NETWORK.
		return error instanceof FileNotFoundException ?
				ErrorType.FILE_NOT_FOUND :
				error instanceof HttpException ?
						ErrorType.SERVICE :
						error instanceof InterruptedException ?
								ErrorType.ABORTED :
								error instanceof IOException ?
										ErrorType.NETWORK :
										error instanceof TimeoutException ?
												ErrorType.NETWORK :
												ErrorType.UNKNOWN;
	}

	@Override public boolean canRetry(Throwable error) {
		// checkNotNullParameter throws on a null error before any mapping happens.
		Intrinsics.checkNotNullParameter(error, "error");
		ErrorType type = fromThrowable(error);

		// Only SERVICE, ABORTED and NETWORK failures can be retried; a missing file or an
		// unrecognised error cannot.
		return type != ErrorType.UNKNOWN
				&& type != ErrorType.FILE_NOT_FOUND;
	}
}
