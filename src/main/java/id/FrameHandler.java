/*
 * Receives HTTP/2 frame events per stream id: header blocks, data bytes read from an okio source,
 * and stream resets carrying an okhttp ErrorCode.
 */
package id;

import java.io.IOException;
import java.util.List;

import okhttp3.internal.http2.ErrorCode;

public interface FrameHandler {
    // Accepts every frame and discards incoming data.
    FrameHandler NO_OP = new FrameHandler() {
        public boolean onHeaders(int streamId, List headerBlock) {
            return true;
        }

        @Override
        public boolean onHeadersFinal(int streamId, List headerBlock, boolean inFinished) {
            return true;
        }

        public void onReset(int streamId, ErrorCode errorCode) {
        }

        public boolean onData(int streamId, okio.BufferedSource source, int byteCount, boolean inFinished) throws IOException {
            // Data must be consumed even when discarded, or the next read from the source would
            // start inside this frame's payload.
            source.skip(byteCount);
            return true;
        }
    };

    boolean onData(int streamId, okio.BufferedSource source, int byteCount, boolean inFinished) throws IOException;

    boolean onHeaders(int streamId, List headerBlock);

    boolean onHeadersFinal(int streamId, List headerBlock, boolean inFinished);

    void onReset(int streamId, ErrorCode errorCode);
}
