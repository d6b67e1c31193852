// Stand-in for the host framework's ad listener (the host is not served anywhere).
package com.torlavio.sdk.gg;

public interface IAdListener {
}
