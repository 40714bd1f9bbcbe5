/*
 * Checked exception whose constructors pass an optional message or cause to Exception.
 */
package cz.evvirio.financialsupport.ltimanager;

public class EncrypterException extends Exception {
	private static final long serialVersionUID = 1L;

	public EncrypterException() {

	}

	public EncrypterException(String msg) {
		super(msg);
	}

	public EncrypterException(Throwable tr) {
		super(tr);
	}
}
