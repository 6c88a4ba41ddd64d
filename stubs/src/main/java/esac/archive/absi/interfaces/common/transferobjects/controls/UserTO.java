/*
 * Stand-in for the absi framework's transfer objects (outside code, see README): a user the
 * archive server has let in.
 */
package esac.archive.absi.interfaces.common.transferobjects.controls;

public class UserTO {

	private final String userName;

	public UserTO(String inputUserName) {
		this.userName = inputUserName;
	}

	public String getUserName() {
		return userName;
	}
}
