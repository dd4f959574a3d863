package cn.org.bjca.signet.component.core.interfaces;

/**
 * Constant groups of the signet component.
 */
public interface CoreConstsInterface {
    interface BundleConsts {
    }

    interface ErrCodeConsts {
    }

    interface ErrMsgConsts {
    }

    interface MsgWhatConsts {
    }

    interface OperTypeConst {
    }

    interface RequestCodeConsts {
    }

    interface ServInterfaceConst {
    }

    interface UserStateConst {
    }

    interface UserTypeConst {
    }

    interface CertPolicyConst {
        /** Folder under external storage where offline signatures wait for upload. */
        String OFFLINE_SIGN_CACHE_FOLDER = "/signet/offline";
    }
}
