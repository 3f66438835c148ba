// Stand-in for the UC game SDK: the callback every UC call answers through.
package cn.uc.gamesdk;

public interface UCCallbackListener {

	void callback(int code, Object data);
}
